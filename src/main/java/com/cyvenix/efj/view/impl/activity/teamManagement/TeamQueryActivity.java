/*
 * Drives a team-structure query screen: it shows the cached user name, loads a
 * department-and-group tree, and lets the user pick a department and group before opening
 * TeamStructureActivity with the chosen codes. initBodyView either locks the screen for the "N"
 * sales channel or sends one request through PolicyPresenter. onRequestDataSuccess fills parallel
 * name and code lists and preselects the entries flagged "1". The two picker handlers in onClick
 * read and rebuild those same lists, so the lists must be filled by the response before a picker
 * choice can map back to a code. A ten-second click guard throttles the query button.
 */
package com.cyvenix.efj.view.impl.activity.teamManagement;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class TeamQueryActivity extends BaseTitleActivity {

    /**
     * Department names here and codes in source_depart_list_code are filled in the same loop from
     * departBeans, so index i in all three refers to the same department; the picker's selected
     * index relies on that alignment.
     */
    private ArrayList<String> source_depart_list = new ArrayList<>();
    /**
     * Groups of the currently chosen department, rebuilt whenever a department is picked; the
     * _default copies are only appended to while the response is handled.
     */
    private ArrayList<String> source_group_list = new ArrayList<>();
    private ArrayList<String> source_group_list_default = new ArrayList<>();

    private ArrayList<String> source_depart_list_code = new ArrayList<>();
    private ArrayList<String> source_group_list_code = new ArrayList<>();
    private ArrayList<String> source_group_list_code_default = new ArrayList<>();

    //责任人信息
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.relative_depart)
    RelativeLayout relative_depart;
    @BindView(R.id.tv_depart)
    TextView tv_depart;
    @BindView(R.id.relative_group)
    RelativeLayout relative_group;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.ll_query)
    LinearLayout ll_query;//查询
    @BindView(R.id.btn_query)
    Button btn_query;

    /**
     * These codes become the intent extras for the query; either can still be null if nothing was
     * preselected or picked, and the group code is an empty string when the leading entry is
     * chosen.
     */
    private String selected_depart_code;
    private String selected_group_code;

    /**
     * Name and code of the department and group that the response flags with agentHere "1".
     */
    private String d_agentHere;
    private String g_agentHere;
    private String d_agentHereCode;
    private String g_agentHereCode;

    private PolicyPresenter policyPresenter;
    private List<DepartGroupBean.DepartBean> departBeans;
    private List<PolicyListGroupBean.DataBean> policyListGroupBeans;
    private LoadingDialog mLoadingDialog;
    private String agentJob;

    @Override
    protected void initBodyView(View view) {
        // For sales channel "N" the method returns before any presenter or request is created, so
        // the screen keeps placeholder text and the pickers and query button stay disabled.
        if ("N".equals(SPUtils.getString("saleChannel", ""))) {
            btn_query.setEnabled(false);
            tv_name.setText(SPUtils.getString("name", "-"));
            tv_depart.setText("-");
            tv_group.setText("-");
            relative_depart.setEnabled(false);
            relative_group.setEnabled(false);
            return;
        }
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        String name = SPUtils.getString("name", "");
        agentJob = SPUtils.getString("agentJob", "");
        tv_name.setText(name);
        policyPresenter = new PolicyPresenter(this);
        // The request code passed here is the one onRequestDataSuccess checks; the loading dialog
        // shown next is dismissed by the success or failure callback.
        policyPresenter.getTlAgentInfo(87001);
        mLoadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String json) throws Exception {
        super.onRequestDataSuccess(requestCode, json);
        if (requestCode == 87001) {
            LogUtil.e("DepartGroupBean--->", json);
            DepartGroupBean departGroupBean = (DepartGroupBean) new DepartGroupBean().toBean(json);
            if (departGroupBean.isSuccess()) {
                // Clearing first keeps a repeated response from appending duplicates to the picker
                // lists.
                source_depart_list.clear();
                source_group_list.clear();
                source_depart_list_code.clear();
                source_group_list_code.clear();
                //营业部
                departBeans = departGroupBean.getDepartBeans();
                if (departBeans != null) {
                    for (int i1 = 0; i1 < departBeans.size(); i1++) {
                        //营业部
                        source_depart_list.add(departBeans.get(i1).getChannelName());
                        source_depart_list_code.add(departBeans.get(i1).getChannelCode());
                        // If no department is flagged "1", nothing is preselected and the group
                        // list stays empty until the user picks a department.
                        if ("1".equals(departBeans.get(i1).getAgentHere())) {
                            d_agentHere = departBeans.get(i1).getChannelName();
                            d_agentHereCode = departBeans.get(i1).getChannelCode();
                            tv_depart.setText(departBeans.get(i1).getChannelName());
                            selected_depart_code = departBeans.get(i1).getChannelCode();
                            tv_depart.setTextColor(getResources().getColor(R.color.ct_2));
                            // For these two agentJob values a leading entry with an empty code is
                            // added, so index 0 stands for no specific group; other jobs get only
                            // the real groups.
                            if ("区长".equals(agentJob) || "部长".equals(agentJob)) {
                                source_group_list.add("全部");
                                source_group_list_code.add("");
                                source_group_list_default.add("全部");
                                source_group_list_code_default.add("");
                            }
                            for (int j = 0; j < departBeans.get(i1).getLowLevelList().size(); j++) {
                                //营业组
                                source_group_list.add(departBeans.get(i1).getLowLevelList().get(j).getChannelName());
                                source_group_list_code.add(departBeans.get(i1).getLowLevelList().get(j).getChannelCode());
                                source_group_list_default.add(departBeans.get(i1).getLowLevelList().get(j).getChannelName());
                                source_group_list_code_default.add(departBeans.get(i1).getLowLevelList().get(j).getChannelCode());
                                // If no group is flagged, tv_group keeps its layout text and
                                // selected_group_code stays null.
                                if ("1".equals(departBeans.get(i1).getLowLevelList().get(j).getAgentHere())) {
                                    g_agentHere = departBeans.get(i1).getLowLevelList().get(j).getChannelName();
                                    g_agentHereCode = departBeans.get(i1).getLowLevelList().get(j).getChannelCode();
                                    tv_group.setText(departBeans.get(i1).getLowLevelList().get(j).getChannelName());
                                    selected_group_code = departBeans.get(i1).getLowLevelList().get(j).getChannelCode();
                                    tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                                }
                            }
                        }
                    }
                    // The dialog is dismissed on each of the three outcomes: list loaded, null
                    // department list, or an unsuccessful response.
                    mLoadingDialog.dismiss();
                } else {
                    mLoadingDialog.dismiss();
                    LogUtil.e("TeamQueryActivity", "营业部为null");
                }
            } else {
                mLoadingDialog.dismiss();
                MyToast.show(departGroupBean.getMessage());
            }
        }
    }

    @OnClick({R.id.btn_query, R.id.relative_depart, R.id.relative_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                // A blocked click shows a toast and does not start the query screen.
                if (isFastDoubleClick()) {
                    MyToast.show("操作太频繁，请稍后重试");
                    return;
                }
                //查询
                Intent intent = new Intent(this, TeamStructureActivity.class);
                // Extras are read by TeamStructureActivity under the keys "depart" and "group".
                intent.putExtra("depart", selected_depart_code);
                intent.putExtra("group", selected_group_code);
                startActivity(intent);
                break;
            case R.id.relative_depart:
                //营业部
                OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the name list, the code list and departBeans alike,
                        // because all three were filled in the same order.
                        String text = source_depart_list.get(options1);
                        selected_depart_code = source_depart_list_code.get(options1);
                        tv_depart.setText(text);
                        tv_depart.setTextColor(getResources().getColor(R.color.ct_2));

                        //默认
                        source_group_list.clear();
                        source_group_list_code.clear();
                        if ("区长".equals(agentJob)||"部长".equals(agentJob)) {
                            source_group_list.add("全部");
                            source_group_list_code.add("");
                        }
                        for (int i = 0; i < departBeans.get(options1).getLowLevelList().size(); i++) {
                            source_group_list.add(departBeans.get(options1).getLowLevelList().get(i).getChannelName());
                            source_group_list_code.add(departBeans.get(options1).getLowLevelList().get(i).getChannelCode());
                        }

                        // The list is empty only when the department has no groups and the job
                        // gets no leading entry; the group then shows "-" and its code is reset to
                        // null.
                        if (source_group_list.isEmpty()) {
                            tv_group.setText("-");
                            selected_group_code = null;
                            return;
                        }
                        tv_group.setText(source_group_list.get(0));
                        tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                        selected_group_code = source_group_list_code.get(0);
                    }
                })
                        .setTitleText("营业部")
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                // Only one picker level is used, so the listener reads options1 and ignores
                // options2 and options3.
                pvOptions1.setPicker(source_depart_list);//一级选择器
                pvOptions1.show();
                break;
            case R.id.relative_group:
                //营业组
                OptionsPickerView pvOptions2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the aligned group name and code lists as they stand
                        // after the last department choice or the response.
                        String text = source_group_list.get(options1);
                        selected_group_code = source_group_list_code.get(options1);
                        tv_group.setText(text);
                        tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                    }
                })
                        .setTitleText("营业组")
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                pvOptions2.setPicker(source_group_list);//一级选择器
                pvOptions2.show();
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);
        // Any failed request dismisses the dialog and shows the generic network error text.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    // 两次点击按钮之间的点击间隔不能少于10000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 10000;
    /**
     * Time of the last accepted click; starting at 0 makes the first click pass because the
     * elapsed time is far above the limit.
     */
    private long lastClickTime = 0;

    /**
     * Returns true while a click falls inside the delay after the last accepted one; for example,
     * accepted at 100000 ms, a click at 105000 has elapsed 5000 and is blocked, and one at 111000
     * has elapsed 11000 and passes.
     */
    private boolean isFastDoubleClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = (currentClickTime - lastClickTime);
        // Blocked clicks leave lastClickTime unchanged, so the window is always measured from the
        // last accepted click; an elapsed time of zero or less, such as a click in the same
        // millisecond, is not treated as too fast.
        if (0 < elapsedTime && elapsedTime < MIN_CLICK_DELAY_TIME) {
            return flag;
        }
        lastClickTime = currentClickTime;
        flag = false;
        return flag;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_team_query;
    }

    @Override
    protected String getTitleName() {
        return "团队架构";
    }
}
