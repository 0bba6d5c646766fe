/*
 * Shows the details of one policy, picked by a code passed in the launching Intent. When the body
 * view is built, a PolicyPresenter request is sent with request code 87001 and a loading dialog is
 * shown. The result comes back through onRequestDataSuccess or onRequestDataFaild, and both close
 * the dialog. On success the result string is turned into a PolicyDetailsBean and each value is
 * written into its bound TextView, with a dash for empty values. A failed response or a network
 * error shows a toast instead.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.achievement.PolicyDetailsBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

public class PolicyDetailsActivity extends BaseTitleActivity {

    /**
     * Shown right after the request starts and dismissed by both result callbacks.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Created with this activity passed in; its request carries code 87001, which
     * onRequestDataSuccess checks before touching any view.
     */
    private PolicyPresenter policyPresenter;

    @BindView(R.id.tv_yyb)
    TextView tv_yyb;
    @BindView(R.id.tv_yyz)
    TextView tv_yyz;
    @BindView(R.id.tv_yxyxm)
    TextView tv_yxyxm;
    @BindView(R.id.tv_yxydm)
    TextView tv_yxydm;
    @BindView(R.id.tv_tbdh)
    TextView tv_tbdh;
    @BindView(R.id.tv_bdh)
    TextView tv_bdh;
    @BindView(R.id.tv_bdzt)
    TextView tv_bdzt;
    @BindView(R.id.tv_xzmc)
    TextView tv_xzmc;
    @BindView(R.id.tv_gmbf)
    TextView tv_gmbf;
    @BindView(R.id.tv_bzbf)
    TextView tv_bzbf;
    /**
     * Row that holds tv_jzbf; it is shown or hidden as a whole depending on the stored sales
     * channel.
     */
    @BindView(R.id.rl_jzbf)
    RelativeLayout rl_jzbf;
    @BindView(R.id.tv_jzbf)
    TextView tv_jzbf;
    @BindView(R.id.tv_jfnq)
    TextView tv_jfnq;
    @BindView(R.id.tv_fyc)
    TextView tv_fyc;
    @BindView(R.id.tv_ljnojffyc)
    TextView tv_ljnojffyc;
    @BindView(R.id.tv_ysjdrq)
    TextView tv_ysjdrq;
    @BindView(R.id.tv_cbsj)
    TextView tv_cbsj;
    @BindView(R.id.tv_khhzsj)
    TextView tv_khhzsj;
    @BindView(R.id.tv_hzlrsj)
    TextView tv_hzlrsj;
    @BindView(R.id.tv_hfcgsj)
    TextView tv_hfcgsj;

    /**
     * The parsed response and its data part are kept in fields after each successful 87001 result.
     */
    private PolicyDetailsBean policyDetailsBean;
    private PolicyDetailsBean.DataBean policyDetails;
    /**
     * Read from the "policyCode" Intent extra; if the extra was not set this is null and is passed
     * on as null.
     */
    String policyCode;

    @Override
    protected void initBodyView(View view) {

        policyCode = getIntent().getStringExtra("policyCode");

        policyPresenter = new PolicyPresenter(this);

        mLoadingDialog = new LoadingDialog(this);

        //保单详情
        policyPresenter.getAchievementPolicyDetails(policyCode, 87001);
        // The dialog is shown after the call is made, and each of the two callbacks dismisses it.
        mLoadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        // Only code 87001 is handled here; any other code only reaches the superclass call.
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            policyDetailsBean = new PolicyDetailsBean();
            // toBean parses the raw result string, and its return value replaces the empty
            // instance made on the line above.
            policyDetailsBean = (PolicyDetailsBean) policyDetailsBean.toBean(result);
            // Views are filled only when data is present and the success flag is set; otherwise
            // the response message is toasted and the views keep their earlier text.
            if (policyDetailsBean.getData() != null && policyDetailsBean.isSuccess()) {
                policyDetails = policyDetailsBean.getData();

                // Each text value falls back to "-" when it is null or empty, since
                // TextUtils.isEmpty covers both cases.
                tv_yyb.setText(TextUtils.isEmpty(policyDetails.getBranch()) ? "-" : policyDetails.getBranch());
                tv_yyz.setText(TextUtils.isEmpty(policyDetails.getGroup()) ? "-" : policyDetails.getGroup());

                tv_yxydm.setText(TextUtils.isEmpty(policyDetails.getSaleCode()) ? "-" : policyDetails.getSaleCode());
                tv_yxyxm.setText(TextUtils.isEmpty(policyDetails.getSaleName()) ? "-" : policyDetails.getSaleName());

                tv_tbdh.setText(TextUtils.isEmpty(policyDetails.getApplyCode()) ? "-" : policyDetails.getApplyCode());
                tv_bdh.setText(TextUtils.isEmpty(policyDetails.getPolicyCode()) ? "-" : policyDetails.getPolicyCode());

                tv_bdzt.setText(TextUtils.isEmpty(policyDetails.getPolicyFeeStatus()) ? "-" : policyDetails.getPolicyFeeStatus());
                tv_xzmc.setText(TextUtils.isEmpty(policyDetails.getProductName()) ? "-" : policyDetails.getProductName());

                // Amount values keep the 元 suffix even when empty, so an empty premium shows "-元"
                // and a premium of 1200 shows "1200元".
                tv_gmbf.setText(TextUtils.isEmpty(policyDetails.getPremium()) ? "-元" : policyDetails.getPremium() + "元");
                tv_bzbf.setText(TextUtils.isEmpty(policyDetails.getStandardPremium()) ? "-元" : policyDetails.getStandardPremium() + "元");

                // The saleChannel value stored in SPUtils decides the row: "9" or "R" shows it,
                // and any other value, including the "" default when nothing is stored, hides it.
                if ("9".equals(SPUtils.getString("saleChannel", ""))||"R".equals(SPUtils.getString("saleChannel", ""))) {
                    rl_jzbf.setVisibility(View.VISIBLE);
                    tv_jzbf.setText(TextUtils.isEmpty(policyDetails.getValuePremium()) ? "-元" : policyDetails.getValuePremium() + "元");
                } else {
                    rl_jzbf.setVisibility(View.GONE);
                }
                tv_jfnq.setText(TextUtils.isEmpty(policyDetails.getPaymentYear()) ? "-" : policyDetails.getPaymentYear());

                tv_fyc.setText(TextUtils.isEmpty(policyDetails.getFyc()) ? "-元" : policyDetails.getFyc() + "元");
                tv_ljnojffyc.setText(TextUtils.isEmpty(policyDetails.getNoAddFyc()) ? "-元" : policyDetails.getNoAddFyc() + "元");

                tv_ysjdrq.setText(TextUtils.isEmpty(policyDetails.getAdvanceDate()) ? "-" : policyDetails.getAdvanceDate());

                tv_cbsj.setText(TextUtils.isEmpty(policyDetails.getIssueDate()) ? "-" : policyDetails.getIssueDate());
                tv_khhzsj.setText(TextUtils.isEmpty(policyDetails.getReceiptDate()) ? "-" : policyDetails.getReceiptDate());

                tv_hzlrsj.setText(TextUtils.isEmpty(policyDetails.getWriteDate()) ? "-" : policyDetails.getWriteDate());

                tv_hfcgsj.setText(TextUtils.isEmpty(policyDetails.getReturnVisitDate()) ? "-" : policyDetails.getReturnVisitDate());
            } else {
                MyToast.show(policyDetailsBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        super.onRequestDataFaild(requestCode, e);
        // Dismisses the dialog and shows the network error text for every request code, not just
        // 87001.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_policy_details;
    }

    @Override
    protected String getTitleName() {
        return "保单详情";
    }

}
