/*
 * Screen that shows the signed-in agent's leave record, or an empty-state panel when there is
 * none. initBodyView reads the agent code saved in SPUtils and asks PolicyPresenter for leave
 * records under request code 87001, with a loading dialog shown. onRequestDataSuccess handles that
 * code: it shows the first returned record in the detail panel, or the empty panel if the list is
 * empty. The submit button opens LeaveRequestSubmitActivity for a result, and onActivityResult
 * repeats the same request when result code 1 comes back, so the screen shows the new record. The
 * view fields are filled and cleared by LeaveRequestActivity_ViewBinding.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.LeaveRequestBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

public class LeaveRequestActivity extends BaseTitleActivity {
    TextView contentname;
    TextView tv_gha;
    TextView tv_dkdatea;
    TextView tv_dknuma;
    TextView tv_dktypea;
    TextView tv_dksy;
    TextView tv_dkspzt;
    TextView tv_dkspyj;
    TextView tv_dksqtime;
    TextView tv_dksptime;
    LinearLayout ll_daka;
    LinearLayout ll_service_his;


    /**
     * Shown before each records request and dismissed in both the success and failure callbacks.
     */
    private LoadingDialog mloadingDialog;
    private PolicyPresenter policyPresenter;
    /**
     * Read once in initBodyView and reused for every refresh in onActivityResult.
     */
    private String agentCode;

    @Override
    protected void initBodyView(View mBodyView) {

        mloadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);
        agentCode = SPUtils.getString("agentCode", "");
        // 87001 is the request code that onRequestDataSuccess switches on, so this literal and the
        // case label must match.
        policyPresenter.getLeaveRecordByAgentCode(agentCode,"","","1","1",87001);
        mloadingDialog.show();

    }



    @Override
    protected String getTitleName() {
        return "请假申请";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_leave_request;
    }

    /**
     * Called from the view binding for both buttons, so it dispatches on the clicked view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_sq:
                Intent intent=new Intent(LeaveRequestActivity.this,LeaveRequestSubmitActivity.class);
                intent.putExtra("activity","请假申请");
                // Started with request code 1, but onActivityResult checks only the result code.
                startActivityForResult(intent,1);
                break;
            case R.id.btn_submit_cx:
                startActivity(new Intent(LeaveRequestActivity.this,AttendanceRecordActivity.class));
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String succeedJson) throws Exception {
        super.onRequestDataSuccess(requestCode, succeedJson);
        switch (requestCode) {
            case 87001:
                // The dialog is dismissed only in this case, so any other request code would leave
                // it showing unless the failure callback runs.
                mloadingDialog.dismiss();
                LogUtil.e("leaveRequestBean--->",succeedJson);
                LeaveRequestBean leaveRequestBean = (LeaveRequestBean) new LeaveRequestBean().toBean(succeedJson);
                if (leaveRequestBean.isSuccess()) {
                    // Only the first record is displayed. A null or empty list shows the empty
                    // panel instead of the detail panel.
                    if (leaveRequestBean.getData() != null && leaveRequestBean.getData().size() > 0) {
                        ll_daka.setVisibility(View.VISIBLE);
                        ll_service_his.setVisibility(View.GONE);

                        String agentName = leaveRequestBean.getData().get(0).getAgentName();
                        contentname.setText(agentName);
                        // This local shadows the agentCode field, so the code used for refreshes
                        // stays the one read from SPUtils.
                        String agentCode = leaveRequestBean.getData().get(0).getAgentCode();
                        tv_gha.setText(agentCode);

                        String leaveDateStart = leaveRequestBean.getData().get(0).getLeaveDateStart();
                        String leaveDateEnd = leaveRequestBean.getData().get(0).getLeaveDateEnd();
                        // Start and end dates are shown on two lines of one view, for example
                        // "A\nB".
                        tv_dkdatea.setText(leaveDateStart+"\n"+leaveDateEnd);

                        String days = leaveRequestBean.getData().get(0).getDays();
                        tv_dknuma.setText(TextUtils.isEmpty(days)?"-":days);

                        String type = leaveRequestBean.getData().get(0).getType();
                        // Type "1" and "2" map to two fixed labels, and any other value, including
                        // null, shows "-".
                        if ("1".equals(type)) {
                            tv_dktypea.setText("公务");
                        } else if ("2".equals(type)) {
                            tv_dktypea.setText("私务");
                        }else {
                            tv_dktypea.setText("-");
                        }

                        String cause = leaveRequestBean.getData().get(0).getCause();
                        if (TextUtils.isEmpty(cause)) {
                            tv_dksy.setText("-");
                        } else {
                            cause = TimeUtil.addSpace(cause);
                            tv_dksy.setText(cause);
                        }

                        String approvalStatus = leaveRequestBean.getData().get(0).getApprovalStatus();
                        // Status codes "1" to "3" each get a fixed label, and any other value
                        // shows "-".
                        if ("1".equals(approvalStatus)) {
                            tv_dkspzt.setText("审核中");
                        } else if ("2".equals(approvalStatus)) {
                            tv_dkspzt.setText("通过");
                        } else if ("3".equals(approvalStatus)) {
                            tv_dkspzt.setText("拒绝");
                        }else {
                            tv_dkspzt.setText("-");
                        }

                        String approvalOpinion = leaveRequestBean.getData().get(0).getApprovalOpinion();
                        tv_dkspyj.setText(TextUtils.isEmpty(approvalOpinion)?"-":approvalOpinion);

                        String applicationTime = leaveRequestBean.getData().get(0).getApplicationTime();
                        tv_dksqtime.setText(TextUtils.isEmpty(applicationTime)?"-":applicationTime);

                        String approvalTime = leaveRequestBean.getData().get(0).getApprovalTime();
                        tv_dksptime.setText(TextUtils.isEmpty(approvalTime)?"-":approvalTime);

                    }else {
                        ll_daka.setVisibility(View.GONE);
                        ll_service_his.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the server reports failure, its message is shown and the visibility of
                    // both panels is left unchanged.
                    MyToast.show(leaveRequestBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        mloadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from any child activity triggers a reload. Other result codes,
        // including a cancelled submit, leave the screen as it is.
        switch(resultCode){
            case 1:
                policyPresenter.getLeaveRecordByAgentCode(agentCode,"","","1","1",87001);
                mloadingDialog.show();
                break;
        }
    }
}
