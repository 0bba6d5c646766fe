/*
 * Shows one agent's club summary. When the body view is created, it reads the agent name from
 * shared preferences and the filters from the launching intent, starts a PolicyPresenter request
 * tagged 87001, and shows a loading dialog. The success callback parses the JSON into
 * TlResultDataBean and either fills the text views or shows the server's message. The failure
 * callback shows a network-error toast, and both paths dismiss the dialog.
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

public class TlDepartActivity extends BaseTitleActivity {

    TextView tv_name;
    TextView tv_class;
    TextView tv_zxbrl;
    TextView tv_entrytime;

    TextView tv_ljbb;
    TextView tv_hgrc;
    TextView tv_jxl13;
    TextView tv_jxl25;

    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;
    private String onlySelf = "";
    private String departCode = "";
    private String groupCode = "";
    private String appointmentDate = "";
    private String agentName = "";
    private String agentJob  = "";

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_tldepart;
    }

    @Override
    protected void initBodyView(View contentView) {
        agentName = SPUtils.getString("name","");
        agentJob = SPUtils.getString("agentJob","");
        // getStringExtra returns null for an absent extra, so these fields can become null and
        // replace their "" defaults. They are passed to the request as they are.
        onlySelf = getIntent().getStringExtra("onlySelf");
        departCode = getIntent().getStringExtra("depart");
        groupCode = getIntent().getStringExtra("group");
        appointmentDate = getIntent().getStringExtra("appointmentDate");

        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        // 87001 must match the code checked in onRequestDataSuccess; if only one of them changes,
        // the response is ignored and the loading dialog is never dismissed.
        policyPresenter.getTlData(onlySelf,departCode,groupCode,appointmentDate,87001);

        mLoadingDialog.show();
    }

    @Override
    protected String getTitleName() {
        return "天龙俱乐部";
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        // Responses with any other request code are ignored here.
        if(requestCode == 87001){
            TlResultDataBean tlResultDataBean = (TlResultDataBean) new TlResultDataBean().toBean(result);
            if(tlResultDataBean.isSuccess()){
                setViews(tlResultDataBean.getData().getTLbranch(),tlResultDataBean.getData().getPersonalInfoVO());
                mLoadingDialog.dismiss();
            }else{
                mLoadingDialog.dismiss();
                MyToast.show(tlResultDataBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        // Runs for any failed request code, so the dialog closes even when the failure did not
        // come from the 87001 request.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * The name and entry time come from preferences and the intent, not from the response. The
     * other fields show "-" when empty; for example, a persistencyRate13 of "92.5" becomes "92.5%"
     * and "" becomes "-". An empty grade shows blank, and a humans value of "12" shows "12人".
     */
    private void setViews(TlResultDataBean.TlBranch tlBranch, TlResultDataBean.PersonalInfo personalInfo) {
        tv_name.setText(agentName);
        tv_class.setText(TextUtils.isEmpty(personalInfo.getAgentGrade()) ? "" : personalInfo.getAgentGrade());
        tv_zxbrl.setText(TextUtils.isEmpty(personalInfo.getHumans()) ? "-" : personalInfo.getHumans() + "人");
        tv_entrytime.setText(appointmentDate);

        tv_ljbb.setText(TextUtils.isEmpty(tlBranch.getWrittenPremiums()) ? "-" : tlBranch.getWrittenPremiums());
        tv_hgrc.setText(TextUtils.isEmpty(tlBranch.getQualifiedHuman()) ? "-" : tlBranch.getQualifiedHuman());
        tv_jxl13.setText(TextUtils.isEmpty(tlBranch.getPersistencyRate13()) ? "-" : tlBranch.getPersistencyRate13() + "%");
        tv_jxl25.setText(TextUtils.isEmpty(tlBranch.getPersistencyRate25()) ? "-" : tlBranch.getPersistencyRate25() + "%");
    }
}
