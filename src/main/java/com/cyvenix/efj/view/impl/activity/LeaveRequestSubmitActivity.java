/*
 * Drives a form screen that serves two flows chosen by the title string passed in the launching
 * Intent: a leave request (请假申请) and a supplementary-attendance request (补勤申请). initBodyView shows
 * or hides rows for the chosen flow, and for the attendance flow it asks PolicyPresenter for the
 * monthly allowance. Clicks, picker callbacks and returned activity results fill the shared fields
 * start, end, business, nummber and leave. The submit button validates those fields and calls the
 * presenter. Results come back by request code to onRequestDataSuccess, which either reports an
 * error or returns result 1 and closes the screen.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.DiligenceTimesBean;
import com.cyvenix.efj.modle.LeaveSubmitBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;

public class LeaveRequestSubmitActivity extends BaseTitleActivity{

    @BindView(R.id.radio)
    ImageView radio;
    @BindView(R.id.radios)
    ImageView radios;
    @BindView(R.id.radiobq)
    ImageView radiobq;
    @BindView(R.id.radiosbq)
    ImageView radiosbq;
    @BindView(R.id.radioqtbq)
    ImageView radioqtbq;
    /**
     * Each flag is true while its option is not the selected one, so clicking an option that is
     * already selected does nothing; radio1/radio2 belong to the leave-type pair and radio3 to
     * radio5 to the three attendance types.
     */
    private boolean radio1 = true;
    private boolean radio2 = true;
    private boolean radio3 = true;
    private boolean radio4 = true;
    private boolean radio5 = true;
    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_leave_request_submit;
    }


    @Override
    protected String getTitleName() {
        // activity is assigned only here, and initBodyView, onClick and onRequestDataSuccess all
        // compare it against the two flow names, so this must run before them.
        activity = getIntent().getStringExtra("activity");
        return activity;
    }
    @BindView(R.id.tv_dkstartdatea)
    TextView startDate;
    @BindView(R.id.tv_dkendtime)
    TextView endDate;
    @BindView(R.id.tv_num)
    TextView num;//请假天数
    @BindView(R.id.tv_dkspyj)
    TextView tv_dkspyj;//请假事由
    @BindView(R.id.tv_spyj)
    TextView tv_spyj;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.rl_qjlx)
    RelativeLayout rl_qjlx;//请假类型
    @BindView(R.id.rl_bqlx)
    RelativeLayout rl_bqlx;//补勤类型
    @BindView(R.id.rl_num)
    RelativeLayout rl_num;//请假天数
    @BindView(R.id.rl_end)
    RelativeLayout rl_end;//请假结束时间
    @BindView(R.id.tv_dkdate)
    TextView tv_dkdate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewa)
    View viewa;
    @BindView(R.id.contentname)
    TextView contentname;
    @BindView(R.id.tv_gha)
    TextView tv_gha;
    private String activity;
    private PolicyPresenter policyPresenter;
    private String agentCode;
    private String name;
    /**
     * start and end hold strings from getTime and stay null until a picker selection is accepted;
     * business is the selected type code ("1", "2" or "3"), and both radio groups write to this
     * one field.
     */
    private String start,end,business="",nummber="",leave="";
    /**
     * Reassigned on each start or end row click, so it refers only to the most recent picker.
     */
    private  TimePickerView timePickerView;
    /**
     * Shown when a presenter request is sent and dismissed in onRequestDataSuccess for both
     * request codes.
     */
    private LoadingDialog mloadingDialog;
    @Override
    protected void initBodyView(View view) {
        mloadingDialog=new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);
        // Leave flow: shows the leave-type, end-time and day-count rows and hides the
        // monthly-allowance prompt.
        if(activity.equals("请假申请")) {
            tv_spyj.setText("请假事由");
            tv_dkdate.setText("开始时间");
            prompt.setVisibility(View.GONE);
            rl_qjlx.setVisibility(View.VISIBLE);
            rl_bqlx.setVisibility(View.GONE);

            rl_end.setVisibility(View.VISIBLE);
            this.view.setVisibility(View.VISIBLE);
            viewa.setVisibility(View.VISIBLE);
            // The listener only shows a toast when the field is left empty or below 0.5. It does
            // not clear or block the value, and submit checks it again.
            num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {//失去焦点时校验请假天数
                                            if(TextUtils.isEmpty(num.getText().toString())){
                                                MyToast.show("请假天数应大于0.5天，请重新填写");
                                            }else if(Double.parseDouble(num.getText().toString())<0.5){
                                                MyToast.show("请假天数应大于0.5天，请重新填写");

                                            }
                                        }
                                    }

                                });
        }else if(activity.equals("补勤申请")){
            //获取每月可补勤次数
            policyPresenter.getSupplementDiligenceTimes(87002);
            // Dismissed when the 87002 response arrives, which also fills the prompt text.
            mloadingDialog.show();
            tv_spyj.setText("申请事由");
            tv_dkdate.setText("日期/时间");
            prompt.setVisibility(View.VISIBLE);
            rl_qjlx.setVisibility(View.GONE);
            rl_bqlx.setVisibility(View.VISIBLE);
            // The attendance flow uses a single date/time (start), so the day-count and end rows
            // are hidden.
            rl_num.setVisibility(View.GONE);
            rl_end.setVisibility(View.GONE);
            this.view.setVisibility(View.GONE);
            viewa.setVisibility(View.GONE);
        }
        // The stored name and agent code are shown read-only and later sent with the leave
        // submission.
        agentCode = SPUtils.getString("agentCode", "");
                name = SPUtils.getString("name", "");
                contentname.setText(name);
        tv_gha.setText(agentCode);


    }

    public void onClick(View v){
        // Passed to setDate as the pickers' initial value, so both open at the current moment
        // rather than at a previously chosen time.
        final Calendar selectedDate = Calendar.getInstance();
        switch (v.getId()){
            case R.id.rl_start:
                timePickerView = new TimePickerBuilder(LeaveRequestSubmitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The old value is kept so that a rejected choice can be restored. Then
                        // start, and what the label shows, stay the last accepted value.
                        String previous=start;
                        start=getTime(date);
                        // The order check runs only when both ends exist. The first selection,
                        // whether start or end, is always accepted.
                        if (start!=null&&end!=null) {
                            if (!TimeUtil.compareTwoDateTime(start, end)) {
                                MyToast.show("结束时间不得小于开始时间");
                                start=previous;
                            }else {
                                startDate.setText(start);
                                startDate.setTextColor(getResources().getColor(R.color.ct_1));
                            }
                        }else {
                            startDate.setText(start);
                            startDate.setTextColor(getResources().getColor(R.color.ct_1));

                        }

                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .setMinutes(new int[]{0,10,20,30,40,50})
                        .isCyclic(true)
                        .build()
                        .setDate(selectedDate);//设置默认选定的时间

                timePickerView.show();
                break;
            case R.id.rl_end:
                timePickerView = new TimePickerBuilder(LeaveRequestSubmitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Mirrors the start callback. A rejected end reverts to the previous
                        // value, which may be null.
                        String previous=end;
                        end=getTime(date);
                        if (start!=null&&end!=null) {
                            if (!TimeUtil.compareTwoDateTime(start, end)) {
                                MyToast.show("结束时间不得小于开始时间");
                                end=previous;
                            }else {
                                endDate.setText(end);
                                endDate.setTextColor(getResources().getColor(R.color.ct_1));
                            }
                        }else {
                            endDate.setText(end);
                            endDate.setTextColor(getResources().getColor(R.color.ct_1));
                        }

                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .setMinutes(new int[]{0,10,20,30,40,50})
                        .isCyclic(true)
                        .build()
                        .setDate(selectedDate);//设置默认选定的时间

                timePickerView.show();
                break;
            case R.id.ll_radio:
                // Selecting one leave type deselects the other and re-arms its flag so it can be
                // chosen again.
                if(radio1) {
                    radio.setSelected(true);
                    radios.setSelected(false);
                    radio1=false;
                    radio2=true;
                    business="1";


                }
                break;
            case R.id.ll_radios:
                if(radio2) {

                    radios.setSelected(true);
                    radio.setSelected(false);
                    radio1=true;
                    radio2=false;
                    business="2";
                }
                break;
            case R.id.ll_radiobq:
                // The three attendance types act as one exclusive group. The chosen one is marked,
                // the other two are cleared and re-armed, and business becomes 1, 2 or 3.
                if(radio3) {

                    radiobq.setSelected(true);
                    radiosbq.setSelected(false);
                    radioqtbq.setSelected(false);
                    radio3=false;
                    radio4=true;
                    radio5=true;
                    business="1";

                }
                break;
            case R.id.ll_radiosbq:
                if(radio4) {

                    radiobq.setSelected(false);
                    radiosbq.setSelected(true);
                    radioqtbq.setSelected(false);
                    radio3=true;
                    radio4=false;
                    radio5=true;
                    business="2";
                }
                break;
            case R.id.ll_radioqtbq:
                if(radio5) {

                    radiobq.setSelected(false);
                    radiosbq.setSelected(false);
                    radioqtbq.setSelected(true);
                    radio3=true;
                    radio4=true;
                    radio5=false;
                    business="3";
                }
                break;
            case R.id.btn_submit_sq:
                if(activity.equals("请假申请")) {
                    //请假申请
                    // 提交请假申请（编码：87001）

                    if(!TextUtils.isEmpty(startDate.getText())&&!"请选择".equals(startDate.getText())){
                        if(!TextUtils.isEmpty(endDate.getText())&&!"请选择".equals(endDate.getText())){
                            if(!TextUtils.isEmpty(num.getText())){
                                if(!TextUtils.isEmpty(business)){
                                    if(!TextUtils.isEmpty(tv_dkspyj.getText())) {
                                        leave=tv_dkspyj.getText().toString();
                                        nummber=num.getText().toString();
                                        // Second day-count check, at submit time. Values below 0.5
                                        // stop the submission here.
                                        float  f1=Float.parseFloat(num.getText().toString());
                                        if(f1<0.5){
                                            MyToast.show("请假天数应大于0.5天，请重新填写");
                                        }else {
                                            // The chosen span in hours is compared with the
                                            // entered days plus a three-day margin. For example, 1
                                            // day gives (1+3)*24 = 96, so a span above 96 hours
                                            // asks for confirmation, while 2 days allows up to 120
                                            // hours.
                                            String  time= TimeUtil.getTimeDifferenceHour(start,end);
                                            float  f2=Float.parseFloat(time);
                                            float tt= (float) ((f1+3)*24);
                                            if( f2> tt){
                                                // Only the right button ("继续") submits. The left
                                                // button does nothing, so the form stays as filled.
                                                new MyAlertDialog(this).setContentText("请假时间与填写天数相差过大，\n是否继续").setRightText("继续").setLeftText("取消").setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                                                    @Override
                                                    public void clickRight(Dialog dialog, Object input) {
                                                        // 提交
                                                        policyPresenter.addLeave(agentCode, name, start, end, business, leave, nummber, 87001);
                                                        mloadingDialog.show();
                                                    }

                                                    @Override
                                                    public void clickLeft(Dialog dialog, Object input) {

                                                    }

                                                });
                                            }else {
                                                // 提交
                                                policyPresenter.addLeave(agentCode, name, start, end, business, leave, nummber, 87001);
                                                mloadingDialog.show();
                                            }
                                        }
                                    }else {
                                        MyToast.show("请输入请假事由");
                                    }
                                }else{
                                    MyToast.show("请选择请假类型");
                                }
                            }else{
                                MyToast.show("请输入请假天数");
                            }
                        }else{
                            MyToast.show("请选择请假结束时间");
                        }
                    }else {
                        MyToast.show("请选择请假开始时间");
                    }

                }else if(activity.equals("补勤申请")){
                    //补勤申请
                    // 提交补勤申请（编码：87001）
                    leave=tv_dkspyj.getText().toString();
                    // The attendance request sends only start, the type and the reason. It uses
                    // request code 87001 too, so its response is handled by the same submit branch
                    // below.
                    policyPresenter.addSupplementDiligence(agentCode,start,business,leave, 87001);
                    mloadingDialog.show();
                }
                break;
            default:
                break;

        }

    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Two spaces separate date and time. This same string is shown in the labels, compared by
        // TimeUtil and sent to the presenter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        return format.format(date);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        // The base handler is called first for every request code before this screen's own
        // handling.
        super.onRequestDataSuccess(requestCode,result);
        switch (requestCode){
            case 87001:
                //提交
                mloadingDialog.dismiss();
                // The response is parsed into LeaveSubmitBean for both flows. Its message is
                // toasted whether or not the request succeeded.
                LeaveSubmitBean leaveSubmitBean= (LeaveSubmitBean) new LeaveSubmitBean().toBean(result);
                if(leaveSubmitBean.isSuccess()){
                    MyToast.show(leaveSubmitBean.getMessage());
                    // The Intent's target class matches the list screen for the current flow. The
                    // caller receives it with result code 1 and then this screen finishes.
                    if(activity.equals("请假申请")) {
                        intent = new Intent(this,LeaveRequestActivity.class);
                    }else  if(activity.equals("补勤申请")){
                        intent = new Intent(this,CompensationActivity.class);
                    }
                    setResult(1, intent);
                    finish();
                }else {
                    MyToast.show(leaveSubmitBean.getMessage());

                }

                break;
            case 87002:
                //获取每月可补勤次数
                mloadingDialog.dismiss();
                DiligenceTimesBean diligenceTimesBean= (DiligenceTimesBean) new DiligenceTimesBean().toBean(result);
                String timesPerMonth;
                // On failure the prompt keeps its layout text. The count is inserted between the
                // fixed phrases only on success.
                if(diligenceTimesBean.isSuccess()){
                    //获取成功
                    timesPerMonth= diligenceTimesBean.getData();
                    prompt.setText("每人每月只能补勤"+timesPerMonth+"次");
                }

                break;
            default:
                break;

        }
    }

    /**
     * Set only in the successful submit branch, just before it is returned through setResult.
     */
    private Intent intent;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Both codes read the trimmed "content" extra.
        if (data != null) {
            // Request code 1 returns the day count. It fills both nummber and the field that the
            // submit checks read.
            if (requestCode== 1) {
                    nummber=data.getStringExtra("content").trim();
                    num.setText(nummber);
                    num.setTextColor(getResources().getColor(R.color.ct_1));
            }
            // Request code 2 returns the reason. The raw text is kept in leave, and the label
            // shows it after TimeUtil.addSpace.
            if (requestCode== 2) {
                    leave=data.getStringExtra("content").trim();
                    tv_dkspyj.setText(TimeUtil.addSpace(leave));
                    tv_dkspyj.setTextColor(getResources().getColor(R.color.ct_1));

            }
        }
    }
}
