/*
 * Shows per-month member figures for up to three months, plus the agent's name, star level and
 * appointment date. initBodyView reads the agent name from shared preferences and the query values
 * from the intent, requests data from PolicyPresenter under code 87001 and shows a loading dialog.
 * onRequestDataSuccess parses the reply, reveals one, two or three month rows according to the
 * list size and fills them through setViews. A failed request dismisses the dialog and shows a
 * network-error toast. TlPersonalActivity_ViewBinding writes all views into the fields.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.tlClub.TlResultDataBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.List;

public class TlPersonalActivity extends BaseTitleActivity {

    private PolicyPresenter policyPresenter;

    private LoadingDialog mLoadingDialog;

    /**
     * These are the header views. The month rows below share one field pattern, where suffix 1, 2
     * or 3 matches list index 0, 1 or 2.
     */
    TextView tv_name, tv_class, tv_entrytime;
    //第一个月部分
    TextView tv_month1, tv_fyc1, tv_lqc1, tv_sqc1, tv_js1, tv_ljcj1, tv_13jxl1, tv_25jxl1, tv_cqts1;
    //第二个月部分
    TextView tv_month2, tv_fyc2, tv_lqc2, tv_sqc2, tv_js2, tv_ljcj2, tv_13jxl2, tv_25jxl2, tv_cqts2;
    //第三个月部分
    TextView tv_month3, tv_fyc3, tv_lqc3, tv_sqc3, tv_js3, tv_ljcj3, tv_13jxl3, tv_25jxl3, tv_cqts3;
    /**
     * Containers for the three month rows; only onRequestDataSuccess changes their visibility.
     */
    LinearLayout ll_first, ll_second, ll_third;

    /**
     * These are sent unchanged as request parameters. getStringExtra yields null for a missing
     * extra, which replaces the empty defaults.
     */
    private String onlySelf = "";
    private String departCode = "";
    private String groupCode = "";
    private String appointmentDate = "";
    private String agentName = "";

    @Override
    protected void initBodyView(View contentView) {
        // The name comes from preferences rather than from the reply, and is "" when no name is
        // stored.
        agentName = SPUtils.getString("name", "");
        onlySelf = getIntent().getStringExtra("onlySelf");
        departCode = getIntent().getStringExtra("depart");
        groupCode = getIntent().getStringExtra("group");
        appointmentDate = getIntent().getStringExtra("appointmentDate");

        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        // The dialog is shown after the request is issued, and both reply paths dismiss it.
        policyPresenter.getTlData(onlySelf, departCode, groupCode, appointmentDate, 87001);
        mLoadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int what, String result) throws Exception {
        super.onRequestDataSuccess(what, result);
        // Only replies tagged 87001 are handled here; others go only to the superclass.
        if (what == 87001) {
            TlResultDataBean resultDataBean = (TlResultDataBean) new TlResultDataBean().toBean(result);
            if (resultDataBean.isSuccess()) {
                List<TlResultDataBean.TlVip> tlVipList = resultDataBean.getData().getTLvip();

                // Rows are shown by count: one item shows only the first row, two items show the
                // first two, and three or more show all three. A null or empty list skips this
                // block, so the rows keep the visibility set in the layout.
                if (tlVipList != null && tlVipList.size() > 0) {
                    if (tlVipList.size() == 1) {
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.GONE);
                        ll_third.setVisibility(View.GONE);
                    } else if (tlVipList.size() == 2) {
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_third.setVisibility(View.GONE);
                    } else {
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_third.setVisibility(View.VISIBLE);
                    }
                }

                // This is called even for a null or empty list. setViews checks the list itself
                // and in that case fills only the header.
                setViews(tlVipList, resultDataBean.getData().getPersonalInfoVO());
                mLoadingDialog.dismiss();
            } else {
                mLoadingDialog.dismiss();
                MyToast.show(resultDataBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int what, Throwable error) throws Exception {
        // Every failed request, whatever its code, ends the dialog and shows the same
        // network-error text.
        super.onRequestDataFaild(what, error);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Fills the header, then one row per list item: index 0 to row 1, index 1 to row 2 and index 2
     * to row 3. Items after the third are not shown. Each value falls back to "-" when it is null
     * or empty.
     */
    private void setViews(List<TlResultDataBean.TlVip> tlVipList, TlResultDataBean.PersonalInfo personalInfo) {
        tv_name.setText(agentName);
        // The star level is tested only for null, so an empty star level sets blank text rather
        // than "-".
        if (personalInfo != null && personalInfo.getStarLevel() != null) {
            tv_class.setText(personalInfo.getStarLevel());
        } else {
            tv_class.setText("-");
        }
        tv_entrytime.setText(appointmentDate);

        if (tlVipList != null && tlVipList.size() > 0) {
            TlResultDataBean.TlVip item = tlVipList.get(0);
            // The month gets a "月" suffix and the rates a "%" suffix only when present. For
            // example, month "3" shows as "3月" and rate "92.5" shows as "92.5%".
            tv_month1.setText(TextUtils.isEmpty(item.getMonth()) ? "-" : item.getMonth() + "月");
            tv_fyc1.setText(TextUtils.isEmpty(item.getFyc()) ? "-" : item.getFyc());
            tv_lqc1.setText(TextUtils.isEmpty(item.getFyc2000()) ? "-" : item.getFyc2000());
            tv_sqc1.setText(TextUtils.isEmpty(item.getFyc3000()) ? "-" : item.getFyc3000());
            tv_js1.setText(TextUtils.isEmpty(item.getWrittenNumber()) ? "-" : item.getWrittenNumber());
            tv_ljcj1.setText(TextUtils.isEmpty(item.getWrittenNumber2()) ? "-" : item.getWrittenNumber2());
            tv_13jxl1.setText(TextUtils.isEmpty(item.getPersistencyRate13()) ? "-" : item.getPersistencyRate13() + "%");
            tv_25jxl1.setText(TextUtils.isEmpty(item.getPersistencyRate25()) ? "-" : item.getPersistencyRate25() + "%");
            tv_cqts1.setText(TextUtils.isEmpty(item.getAttendanceDays()) ? "-" : item.getAttendanceDays());
        }
        // size() > 1 guarantees that index 1 exists. The second row is filled only in the case
        // where ll_second was made visible above.
        if (tlVipList != null && tlVipList.size() > 1) {
            TlResultDataBean.TlVip item = tlVipList.get(1);
            tv_month2.setText(TextUtils.isEmpty(item.getMonth()) ? "-" : item.getMonth() + "月");
            tv_fyc2.setText(TextUtils.isEmpty(item.getFyc()) ? "-" : item.getFyc());
            tv_lqc2.setText(TextUtils.isEmpty(item.getFyc2000()) ? "-" : item.getFyc2000());
            tv_sqc2.setText(TextUtils.isEmpty(item.getFyc3000()) ? "-" : item.getFyc3000());
            tv_js2.setText(TextUtils.isEmpty(item.getWrittenNumber()) ? "-" : item.getWrittenNumber());
            tv_ljcj2.setText(TextUtils.isEmpty(item.getWrittenNumber2()) ? "-" : item.getWrittenNumber2());
            tv_13jxl2.setText(TextUtils.isEmpty(item.getPersistencyRate13()) ? "-" : item.getPersistencyRate13() + "%");
            tv_25jxl2.setText(TextUtils.isEmpty(item.getPersistencyRate25()) ? "-" : item.getPersistencyRate25() + "%");
            tv_cqts2.setText(TextUtils.isEmpty(item.getAttendanceDays()) ? "-" : item.getAttendanceDays());
        }

        // The third row needs at least three items, which matches the case where ll_third was made
        // visible.
        if (tlVipList != null && tlVipList.size() > 2) {
            TlResultDataBean.TlVip item = tlVipList.get(2);
            tv_month3.setText(TextUtils.isEmpty(item.getMonth()) ? "-" : item.getMonth() + "月");
            tv_fyc3.setText(TextUtils.isEmpty(item.getFyc()) ? "-" : item.getFyc());
            tv_lqc3.setText(TextUtils.isEmpty(item.getFyc2000()) ? "-" : item.getFyc2000());
            tv_sqc3.setText(TextUtils.isEmpty(item.getFyc3000()) ? "-" : item.getFyc3000());
            tv_js3.setText(TextUtils.isEmpty(item.getWrittenNumber()) ? "-" : item.getWrittenNumber());
            tv_ljcj3.setText(TextUtils.isEmpty(item.getWrittenNumber2()) ? "-" : item.getWrittenNumber2());
            tv_13jxl3.setText(TextUtils.isEmpty(item.getPersistencyRate13()) ? "-" : item.getPersistencyRate13() + "%");
            tv_25jxl3.setText(TextUtils.isEmpty(item.getPersistencyRate25()) ? "-" : item.getPersistencyRate25() + "%");
            tv_cqts3.setText(TextUtils.isEmpty(item.getAttendanceDays()) ? "-" : item.getAttendanceDays());
        }
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_tlpersonal;
    }

    @Override
    protected String getTitleName() {
        // Title text handed to BaseTitleActivity.
        return "天龙会员";
    }


}
