/*
 * Shows one summary of group figures together with the agent's own grade and headcount. When the
 * body view is built, it reads the agent name from shared preferences and four query values from
 * the launching intent. It then asks PolicyPresenter for data under request code 87001 and shows a
 * loading dialog. A reply goes either to onRequestDataSuccess, which parses it into
 * TlResultDataBean and hands the group and personal parts to setViews, or to onRequestDataFaild,
 * which shows a network-error toast. TlGroupActivity_ViewBinding assigns the text views from
 * outside, so they must be bound before any reply is handled.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.tlClub.TlResultDataBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

public class TlGroupActivity extends BaseTitleActivity {

    private PolicyPresenter policyPresenter;

    private LoadingDialog mLoadingDialog;

    /**
     * These fields are package-private so the binding class in the same package can assign them;
     * setViews fills every one of them.
     */
    TextView tv_name, tv_class, tv_zxzrl, tv_entrytime, tv_ljbb, tv_hgrc, tv_jxl13, tv_jxl25;
    /**
     * These are request parameters. getStringExtra returns null when an extra is absent, so a
     * missing extra replaces the empty default with null.
     */
    private String onlySelf = "";
    private String departCode = "";
    private String groupCode = "";
    private String appointmentDate = "";
    private String agentName = "";

    @Override
    protected void initBodyView(View contentView) {
        agentName = SPUtils.getString("name", "");
        onlySelf = getIntent().getStringExtra("onlySelf");
        departCode = getIntent().getStringExtra("depart");
        groupCode = getIntent().getStringExtra("group");
        appointmentDate = getIntent().getStringExtra("appointmentDate");

        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        // The same code 87001 is checked in onRequestDataSuccess to pick out this reply.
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
        // Replies with any other code are passed only to the superclass.
        if (what == 87001) {
            TlResultDataBean resultDataBean = (TlResultDataBean) new TlResultDataBean().toBean(result);
            if (resultDataBean.isSuccess()) {
                // Both the group block and the personal info come from one parsed reply and feed
                // one render.
                setViews(resultDataBean.getData().getTLgroup(), resultDataBean.getData().getPersonalInfoVO());
                mLoadingDialog.dismiss();
            } else {
                mLoadingDialog.dismiss();
                MyToast.show(resultDataBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int what, Throwable error) throws Exception {
        super.onRequestDataFaild(what, error);
        // The dialog is dismissed for every failure, whatever the request code.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Null or empty strings fall back to placeholders: the grade to an empty string, the headcount
     * to "-人" and the other figures to "-". A headcount of "12" shows as "12人".
     */
    private void setViews(TlResultDataBean.TlGroup tlGroup, TlResultDataBean.PersonalInfo personalInfo) {
        tv_name.setText(agentName);
        tv_class.setText(TextUtils.isEmpty(personalInfo.getAgentGrade()) ? "" : personalInfo.getAgentGrade());
        tv_zxzrl.setText(TextUtils.isEmpty(personalInfo.getHumans()) ? "-人" : personalInfo.getHumans()+"人");
        // This shows the same appointmentDate extra that was sent as a request parameter, not a
        // value taken from the reply.
        tv_entrytime.setText(appointmentDate);

        tv_ljbb.setText(TextUtils.isEmpty(tlGroup.getWrittenPremiums()) ? "-" : tlGroup.getWrittenPremiums());
        tv_hgrc.setText(TextUtils.isEmpty(tlGroup.getQualifiedHuman()) ? "-" : tlGroup.getQualifiedHuman());
        // A rate gets its percent sign only when it is present, so "95" shows as "95%" and a
        // missing rate shows a bare "-".
        tv_jxl13.setText(TextUtils.isEmpty(tlGroup.getPersistencyRate13()) ? "-" : tlGroup.getPersistencyRate13()+"%");
        tv_jxl25.setText(TextUtils.isEmpty(tlGroup.getPersistencyRate25()) ? "-" : tlGroup.getPersistencyRate25()+"%");
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_tlgroup;
    }

    @Override
    protected String getTitleName() {
        // Title text handed to BaseTitleActivity.
        return "天龙俱乐部";
    }
}
