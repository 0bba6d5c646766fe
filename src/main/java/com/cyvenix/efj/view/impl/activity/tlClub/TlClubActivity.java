/*
 * Lets the signed-in agent choose a department and a group, then opens a department, group or
 * personal results screen. For most sales channels, initBodyView requests the agent's department
 * and group tree with request code 87001 and shows a loading dialog. onRequestDataSuccess fills
 * parallel name and code lists from that tree and preselects the department and group the server
 * marks as the agent's own. onClick runs two pickers that update selected_depart_code and
 * selected_group_code. The query button then routes on onlySelf, agentJob and the group code,
 * passing the codes and appointmentDate as extras.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.achievement.PolicyListGroupBean;
import com.cyvenix.efj.modle.tlClub.DepartGroupBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.OptionsPickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TlClubActivity extends BaseTitleActivity {

    /**
     * None of these view fields is assigned in this class, yet initBodyView dereferences them, so
     * they must already be set when it runs.
     */
    Switch switch_onlySelf;
    LinearLayout ll_query;
    TextView tv_name;
    RelativeLayout relative_depart;
    TextView tv_depart;
    RelativeLayout relative_group;
    TextView tv_group;
    TextView tv_entrytime;
    Button btn_query;

    private LoadingDialog mLoadingDialog;
    /**
     * "1" means the agent's own results and "0" means department or group results. The switch
     * toggles it, and the query button forces "1" when the switch is not visible.
     */
    private String onlySelf = "0";
    private String agentJob;
    /**
     * The department and group whose agentHere is "1" in the server tree. Turning the switch on
     * restores them; they stay null if nothing is marked or the tree has not arrived.
     */
    private String d_agentHere, g_agentHere;
    private String d_agentHereCode, g_agentHereCode;
    /**
     * These codes are sent as extras by the query button. A group code of "-1" is the extra first
     * group entry added only for the first two job titles checked in this class.
     */
    private String selected_depart_code, selected_group_code;

    /**
     * Taken from the agent's own department. It is shown as the entry time and passed to every
     * results screen.
     */
    private String appointmentDate;
    /**
     * Kept so the department picker can rebuild the group lists from the picked index.
     */
    private List<DepartGroupBean.DepartBean> departBeans;
    private List<PolicyListGroupBean.DataBean> policyListGroupBeans;
    /**
     * Each name list is index-aligned with its code list, so position i in one always matches
     * position i in the other.
     */
    private ArrayList<String> source_depart_list = new ArrayList<>();
    private ArrayList<String> source_group_list = new ArrayList<>();
    /**
     * The _default lists hold the groups of the agent's own department. Turning the switch off
     * copies them back, because a department pick overwrites source_group_list.
     */
    private ArrayList<String> source_group_list_default = new ArrayList<>();
    private ArrayList<String> source_depart_list_code = new ArrayList<>();
    private ArrayList<String> source_group_list_code = new ArrayList<>();
    private ArrayList<String> source_group_list_code_default = new ArrayList<>();

    private PolicyPresenter policyPresenter;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_tlclub_query;
    }

    @Override
    protected void initBodyView(View contentView) {
        if("N".equals(SPUtils.getString("saleChannel",""))){
            //销售渠道为N时不可查询，仅显示占位信息
            btn_query.setEnabled(false);
            // Falls back to "-" when no name is stored.
            tv_name.setText(SPUtils.getString("name","-"));
            tv_depart.setText("-");
            tv_group.setText("-");
            tv_entrytime.setText("-");
            relative_depart.setEnabled(false);
            relative_group.setEnabled(false);
        }else {
            policyPresenter = new PolicyPresenter(this);
            mLoadingDialog = new LoadingDialog(this);
            String agentName = SPUtils.getString("name", "");
            agentJob = SPUtils.getString("agentJob", "");

            tv_name.setText(agentName);

            // Only these three job values show the switch. For any other value the query button
            // treats the hidden switch as onlySelf "1".
            if ("区长".equals(agentJob) || "部长".equals(agentJob) || "组长".equals(agentJob)) {
                switch_onlySelf.setVisibility(View.VISIBLE);
                switch_onlySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked: the selection snaps back to the agent's own department and
                        // group, and both picker rows stop responding to clicks.
                        if (isChecked) {
                            onlySelf = "1";
                            tv_depart.setText(d_agentHere);
                            tv_group.setText(g_agentHere);
                            selected_depart_code = d_agentHereCode;
                            selected_group_code = g_agentHereCode;

                            relative_depart.setClickable(false);
                            relative_group.setClickable(false);
                        } else {
                            // Unchecked: the displayed department and group keep their current
                            // values. Only clickability and the group lists are restored.
                            onlySelf = "0";

                            relative_depart.setClickable(true);
                            relative_group.setClickable(true);

                            // The lists are cloned rather than shared, so a later department pick
                            // that clears source_group_list cannot empty the defaults.
                            source_group_list_code = (ArrayList<String>) source_group_list_code_default.clone();
                            source_group_list = (ArrayList<String>) source_group_list_default.clone();
                        }
                    }
                });
            }

            policyPresenter = new PolicyPresenter(this);
            // The reply arrives in onRequestDataSuccess or onRequestDataFaild, and each path
            // dismisses the dialog shown next.
            policyPresenter.getTlAgentInfo(87001);
            mLoadingDialog.show();
        }
    }

    @Override
    protected String getTitleName() {
        return "天龙俱乐部";
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Dispatches on the clicked view's id. Only the two picker rows and the query button are
     * handled.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_depart:
                //营业部选择
                OptionsPickerView pvOptions_1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = source_depart_list.get(options1);
                        // options1 indexes both department lists, which works only because they
                        // are built in the same order.
                        selected_depart_code = source_depart_list_code.get(options1);
                        tv_depart.setText(tx);
                        tv_depart.setTextColor(getResources().getColor(R.color.ct_2));

                        //动态绑定营业组名称和CODE
                        source_group_list.clear();
                        // Rebuilds the group lists from the picked department. Example: a
                        // department with groups A and B, for one of the first two titles, gives
                        // codes [-1, A, B], and -1 is preselected, which routes the query to the
                        // department screen.
                        source_group_list_code.clear();
                        if("区长".equals(agentJob) || "部长".equals(agentJob)){
                            source_group_list.add("全部");
                            source_group_list_code.add("-1");
                        }
                        for(int i = 0 ; i < departBeans.get(options1).getLowLevelList().size();i++){
                            source_group_list.add(departBeans.get(options1).getLowLevelList().get(i).getChannelName());
                            source_group_list_code.add(departBeans.get(options1).getLowLevelList().get(i).getChannelCode());
                        }

                        // The list is empty only for other job titles when the department has no
                        // groups. A null group code then passes the not "-1" test in the query
                        // routing.
                        if (source_group_list.isEmpty()) {
                            tv_group.setText("-");
                            selected_group_code = null;
                            return;
                        }
                        // The first entry becomes the default group.
                        tv_group.setText(source_group_list.get(0));
                        tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                        selected_group_code = source_group_list_code.get(0);
                    }
                }).setTitleText("营业部").setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1)).build();
                pvOptions_1.setPicker(source_depart_list);//一级选择器
                pvOptions_1.show();
                break;
            case R.id.relative_group:
                //营业组选择
                OptionsPickerView pvOptions_2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = source_group_list.get(options1);
                        // Reads whichever group list is current, either from the last department
                        // pick or from the switch restore.
                        selected_group_code = source_group_list_code.get(options1);
                        tv_group.setText(tx);
                        tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                    }
                }).setTitleText("营业组").setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1)).build();
                pvOptions_2.setPicker(source_group_list);//一级选择器
                pvOptions_2.show();
                break;
            case R.id.btn_query:
                // Rejected presses only show a toast and do not reset the timer.
                if(isFastDoubleClick()){
                    MyToast.show("操作太频繁，请稍后重试");
                    return;
                }
                if (switch_onlySelf.getVisibility() != View.VISIBLE) {
                    // Agents who have no switch always get the personal screen.
                    onlySelf = "1";
                }
                // Example: a department head with the switch off. Group "-1" opens the department
                // screen, any other code opens the group screen, and the switch on opens the
                // personal screen. The final log branch runs for onlySelf "0" with group "-1"
                // under another job title.
                if ("0".equals(onlySelf) && ("区长".equals(agentJob) || "部长".equals(agentJob)) && "-1".equals(selected_group_code)) {
                    //点击字段，跳转到营业部业绩界面
                    Intent intent_depart = new Intent(this, TlDepartActivity.class);
                    intent_depart.putExtra("onlySelf", "0");
                    intent_depart.putExtra("depart", selected_depart_code);
                    intent_depart.putExtra("group", selected_group_code);
                    intent_depart.putExtra("appointmentDate",appointmentDate);
                    startActivity(intent_depart);
                } else if ("0".equals(onlySelf) && !"-1".equals(selected_group_code)) {
                    //点击字段，跳转到营业组业绩界面
                    Intent intent_group = new Intent(this, TlGroupActivity.class);
                    intent_group.putExtra("onlySelf", "0");
                    intent_group.putExtra("depart", selected_depart_code);
                    intent_group.putExtra("group", selected_group_code);
                    intent_group.putExtra("appointmentDate",appointmentDate);
                    startActivity(intent_group);
                } else if ("1".equals(onlySelf)) {
                    //点击字段，跳转到个人业绩界面
                    Intent intent_personal = new Intent(this, TlPersonalActivity.class);
                    intent_personal.putExtra("onlySelf", "1");
                    intent_personal.putExtra("depart", selected_depart_code);
                    intent_personal.putExtra("group", selected_group_code);
                    intent_personal.putExtra("appointmentDate",appointmentDate);
                    startActivity(intent_personal);
                } else {
                    LogUtil.e("部组或个人",onlySelf);
                }
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        if(requestCode == 87001){
            LogUtil.e("DepartGroupBean--->", result);
            DepartGroupBean mDepartGroupBean = (DepartGroupBean) new DepartGroupBean().toBean(result);
            if(mDepartGroupBean.isSuccess()){
                // The current lists are cleared first, so a repeated reply does not append
                // duplicates to them.
                source_depart_list.clear();
                source_group_list.clear();
                source_depart_list_code.clear();
                source_group_list_code.clear();

                departBeans = mDepartGroupBean.getDepartBeans();
                if(departBeans != null){
                    for(int i = 0 ; i < departBeans.size() ; i++){
                        source_depart_list.add(departBeans.get(i).getChannelName());
                        source_depart_list_code.add(departBeans.get(i).getChannelCode());

                        // Only the marked department's groups fill source_group_list here; other
                        // departments' groups load when that department is picked. If several
                        // departments are marked, the last one wins.
                        if("1".equals(departBeans.get(i).getAgentHere())){
                            appointmentDate = departBeans.get(i).getAppointmentDate();

                            tv_entrytime.setText(appointmentDate);
                            d_agentHere = departBeans.get(i).getChannelName();
                            d_agentHereCode = departBeans.get(i).getChannelCode();

                            tv_depart.setText(departBeans.get(i).getChannelName());
                            selected_depart_code = departBeans.get(i).getChannelCode();
                            tv_depart.setTextColor(getResources().getColor(R.color.ct_2));

                            //动态绑定营业组名称和CODE
                            if("区长".equals(agentJob) || "部长".equals(agentJob)) {
                                source_group_list.add("全部");
                                source_group_list_code.add("-1");
                                source_group_list_default.add("全部");
                                source_group_list_code_default.add("-1");
                            }
                            for(int j = 0 ; j < departBeans.get(i).getLowLevelList().size() ; j++){
                                source_group_list.add(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                source_group_list_code.add(departBeans.get(i).getLowLevelList().get(j).getChannelCode());
                                source_group_list_default.add(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                source_group_list_code_default.add(departBeans.get(i).getLowLevelList().get(j).getChannelCode());

                                // The marked group inside the agent's department is preselected
                                // and remembered for the switch.
                                if("1".equals(departBeans.get(i).getLowLevelList().get(j).getAgentHere())){
                                    g_agentHere = departBeans.get(i).getLowLevelList().get(j).getChannelName();
                                    g_agentHereCode = departBeans.get(i).getLowLevelList().get(j).getChannelCode();

                                    tv_group.setText(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                    selected_group_code = departBeans.get(i).getLowLevelList().get(j).getChannelCode();
                                    tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                                }
                            }
                        }
                    }
                    // The dialog is dismissed on every branch, including a null department list
                    // and an unsuccessful reply.
                    mLoadingDialog.dismiss();
                }else{
                    mLoadingDialog.dismiss();
                    LogUtil.e("AchievementQueryActivity","营业部为null");
                }
            }else{
                mLoadingDialog.dismiss();
                MyToast.show(mDepartGroupBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        // mLoadingDialog is non-null here because requests are made only in the branch that
        // creates it.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Starts at 0, so the first press is always accepted, since the time difference is far above
     * the limit.
     */
    private long lastClickTime = 0;

    /**
     * Returns true when the last accepted press was under 10000 ms ago. Example: accepted at 0 s,
     * a press at 4 s is rejected, and a press at 10 s is accepted. A non-positive difference, as
     * when the clock moves back, is also accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 10000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
