/*
 * Shows the agent's supplementary-attendance record. It requests records for the stored agent code
 * with callback code 87001 and displays the first item returned, or a placeholder section when
 * there is none. Status and type codes are mapped to fixed labels, and empty text fields show "-".
 * The query button opens AttendanceRecordActivity. The apply button opens
 * LeaveRequestSubmitActivity for a result, and a result code of 1 repeats the same request to
 * refresh the display.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.CompensationBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import butterknife.BindView;
import butterknife.OnClick;

//补勤申请发起
public class CompensationActivity extends BaseTitleActivity {

    /**
     * Reused by both click branches; each click assigns a new Intent.
     */
    private Intent intent;

    private PolicyPresenter policyPresenter;

    @BindView(R.id.ll_daka)
    LinearLayout ll_daka;//有打卡记录状态的页面
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;//没有打卡记录的状态
    @BindView(R.id.contentname)
    TextView contentname;//名字
    @BindView(R.id.tv_gha)
    TextView tv_gha;//工号
    @BindView(R.id.tv_dkdatea)
    TextView tv_dkdatea;//日期
    @BindView(R.id.tv_dktypea)
    TextView tv_dktypea;//类型
    @BindView(R.id.tv_dksy)
    TextView tv_dksy;//事由
    @BindView(R.id.tv_dkspzt)
    TextView tv_dkspzt;//审批状态
    @BindView(R.id.tv_dkspyj)
    TextView tv_dkspyj;//审批意见
    @BindView(R.id.tv_dksqtime)
    TextView tv_dksqtime;//申请时间
    @BindView(R.id.tv_dksptime)
    TextView tv_dksptime;//审批时间


    //加载dialog
    private LoadingDialog mloadingDialog;
    /**
     * Both values are read once in initBodyView, and the refresh in onActivityResult reuses them.
     */
    private String agentCode;
    private String name;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_compensation;
    }


    @OnClick({
            R.id.btn_submit_cx, R.id.btn_submit_sq,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_cx://查询
                intent = new Intent(CompensationActivity.this, AttendanceRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_submit_sq://申请
                // Request code 1 is passed, but onActivityResult checks only the result code.
                intent = new Intent(CompensationActivity.this, LeaveRequestSubmitActivity.class);
                // The submit screen receives the label 补勤申请 under the extra "activity".
                intent.putExtra("activity", "补勤申请");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void initBodyView(View findViewById) {
        mloadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);

        //获取代理人信息
        agentCode = SPUtils.getString("agentCode", "");

        //获取代理人信息
        name = SPUtils.getString("name", "");

        // The same arguments are sent again from onActivityResult, so any change must be made in
        // both places.
        policyPresenter.getSupplementDiligenceRecordByAgentCode(agentCode,"","","1", "1", 87001);

        // The dialog is dismissed by the success handler for 87001 and by the failure handler for
        // any code.
        mloadingDialog.show();
    }

    @Override
    public void onRequestDataSuccess(int callBackCode, String result) throws Exception {
        super.onRequestDataSuccess(callBackCode, result);
        switch (callBackCode) {
            case 87001:
                mloadingDialog.dismiss();

                CompensationBean compensationBean = (CompensationBean) new CompensationBean().toBean(result);

                if (compensationBean.isSuccess()) {
                    // Null or empty data hides the record section and shows the no-record section.
                    if(compensationBean.getData()!=null && compensationBean.getData().size()>0){
                        ll_daka.setVisibility(View.VISIBLE);
                        ll_service_his.setVisibility(View.GONE);

                        //名字
                        contentname.setText(name);
                        //工号
                        String gha = compensationBean.getData().get(0).getAgentCode();
                        tv_gha.setText(gha);
                        //获取 补勤日期
                        String dateOfRepair = compensationBean.getData().get(0).getDateOfRepair();
                        // Null or empty dates show "-".
                        if(TextUtils.isEmpty(dateOfRepair)){
                            tv_dkdatea.setText("-");
                        }else{
                            tv_dkdatea.setText(dateOfRepair);
                        }
                        //补勤类型
                        String type = compensationBean.getData().get(0).getType();
                        // The comparisons put the literal first so a null type falls through
                        // safely to "-". Any code other than 1, 2, or 3 also shows "-".
                        if("1".equals(type)){
                            tv_dktypea.setText("上午出勤");//补勤类型1表示上午，2表示下午，3表示其它
                        }else if("2".equals(type)){
                            tv_dktypea.setText("下午出勤");
                        }else if("3".equals(type)){
                            tv_dktypea.setText("其它出勤");
                        }else {
                            tv_dktypea.setText("-");
                        }
                        //事由
                        String cause = compensationBean.getData().get(0).getCause();
                        if(TextUtils.isEmpty(cause)){
                            tv_dksy.setText("-");
                        }else{
                            // The cause is passed through TimeUtil.addSpace before it is
                            // displayed.
                            String resonnew = TimeUtil.addSpace(cause);
                            tv_dksy.setText(resonnew);
                        }
                        //审批状态1表示审批中，2表示通过，3表示拒绝
                        String approvalStatus = compensationBean.getData().get(0).getApprovalStatus();
                        // Same mapping style: 1 under review, 2 approved, 3 rejected, and anything
                        // else "-".
                        if("1".equals(approvalStatus)){
                            tv_dkspzt.setText("审核中");
                        }else if("2".equals(approvalStatus)){
                            tv_dkspzt.setText("通过");
                        }else if("3".equals(approvalStatus)){
                            tv_dkspzt.setText("拒绝");
                        }else{
                            tv_dkspzt.setText("-");
                        }
                        //意见
                        String approvalOpinion = compensationBean.getData().get(0).getApprovalOpinion();
                        if(TextUtils.isEmpty(approvalOpinion)){
                            tv_dkspyj.setText("-");
                        }else{
                            tv_dkspyj.setText(approvalOpinion);
                        }
                        //申请时间
                        String applicationTime = compensationBean.getData().get(0).getApplicationTime();
                        if(TextUtils.isEmpty(applicationTime)){
                            tv_dksqtime.setText("-");
                        }else{
                            tv_dksqtime.setText(applicationTime);
                        }
                        //审批时间
                        String approvalTime = compensationBean.getData().get(0).getApprovalTime();
                        if(TextUtils.isEmpty(approvalTime)){
                            tv_dksptime.setText("-");
                        }else{
                            tv_dksptime.setText(approvalTime);
                        }
                    }else{
                        ll_daka.setVisibility(View.GONE);
                        ll_service_his.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful response shows the server's message and leaves the section
                    // visibility unchanged.
                    MyToast.show(compensationBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int callBackCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(callBackCode, throwable);
        // No check on callBackCode: any failed request dismisses the dialog and shows the
        // network-error text.
        mloadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of exactly 1 triggers a reload. Activity.RESULT_OK is -1, so it does
        // not match.
        if (resultCode == 1) {
            policyPresenter.getSupplementDiligenceRecordByAgentCode(agentCode,"", "","1", "1", 87001);
            mloadingDialog.show();
        }
    }

    @Override
    protected String getTitleName() {
        return "补勤申请";
    }
}
