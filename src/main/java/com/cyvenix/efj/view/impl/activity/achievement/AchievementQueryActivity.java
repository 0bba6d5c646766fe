/*
 * Shows a performance query screen. On start it loads the department and group tree, and the user
 * picks a department, a group and a year-month. A query then fetches a month-and-season summary
 * and a paged list of performance rows. Requests go through PolicyPresenter with codes 87001
 * (tree), 87002 (summary) and 87003 (list), and each response returns to onRequestDataSuccess or
 * onRequestDataFaild, which switch on that code. The selected_* fields, onlySelf and the period
 * read from panel visibility are the state every request is built from. Users whose saleChannel is
 * "N" get a disabled screen and no requests.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.tlClub.DepartGroupBean;
import com.cyvenix.efj.modle.achievement.MonthSeasonBean;
import com.cyvenix.efj.modle.achievement.PolicyListGroupBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.AchievementQueryAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.OptionsPickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @ClassName: AchievementQueryActivity
 * Describe:业绩查询
 */
public class AchievementQueryActivity extends BaseTitleActivity {

    //组织数据
    private List<DepartGroupBean.DepartBean> departBeans;//营业部

    /**
     * Holds the "agentJob" value read in initBodyView; the three titles 区长, 部长 and 组长 enable the
     * only-self switch, and only 区长 and 部长 get an extra "全部" entry with code "-1" at the top of
     * the group list.
     */
    private String agentJob;//整个省公司不用都置为全部，必须满足条件的职级用户才需要置为全部

    /**
     * Sent as-is to both getMonthSeason and getPolicyListGroup; the switch listener flips it
     * between "0" and "1".
     */
    private String onlySelf = "0";//0默认了解各组业绩情况，1表示就看自己信息

    /**
     * Name of the department whose agentHere is "1" in the 87001 response; restored into tv_depart
     * when the only-self switch is turned on.
     */
    private String d_agentHere;//默认营业部

    /**
     * Name of the group whose agentHere is "1" inside the default department; restored into
     * tv_group when the only-self switch is turned on.
     */
    private String g_agentHere;//默认营业组

    //业绩查询
    private String pagingState = "";//刷新相关

    //全部数据
    private List<PolicyListGroupBean.DataBean> policyListGroupBeans;

    /**
     * Recreated by initAchievementQueryAdapter before every first-page request, so it always
     * carries the year, month and period of the query that filled it.
     */
    private AchievementQueryAdapter achievementQueryAdapter;

    private PolicyPresenter policyPresenter;

    private LoadingDialog mLoadingDialog;

    /**
     * One-based page sent with each list request; reset to 1 by each new query or period switch,
     * raised by load-more and lowered again when a load-more request fails.
     */
    private int flipCode = 1;//页码 默认值为1

    /**
     * Set from getTotals() of each list response and compared with flipCode as the last page
     * number.
     */
    private int pages;//所有数据页数

    /**
     * Sent as the page size string with every list request.
     */
    private String onePageNum = "10";//一页数据数量为10

    /**
     * Starts as the default department's code, then follows the department picker or the only-self
     * switch; every summary and list request uses it.
     */
    private String selected_depart_code;//获取业绩数据需要传递

    /**
     * Becomes null when the chosen department has no groups and no "全部" entry; "-1" stands for the
     * "全部" entry.
     */
    private String selected_group_code;//获取业绩数据需要传递

    /**
     * Four-digit year cut from the picked date; stays null until a date is picked, which the query
     * button enforces by checking tv_date first.
     */
    private String selected_year;//获取业绩数据需要传递

    /**
     * Two-digit month cut from the picked date, e.g. "03" for March.
     */
    private String selected_month;//获取业绩数据需要传递

    /**
     * Becomes true only after a successful 87002 response with data, and nothing in this class
     * sets it back to false; before that the period panels switch without sending a request.
     */
    private boolean isQueryed = false;//用于切换期间栏

    /**
     * Code paired with d_agentHere, copied into selected_depart_code when the only-self switch is
     * turned on.
     */
    private String d_agentHereCode;

    /**
     * Code paired with g_agentHere; stays null if no group in the default department has agentHere
     * "1".
     */
    private String g_agentHereCode;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_achievement_query;
    }

    @Override
    protected String getTitleName() {
        return "业绩查询";
    }

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_depart)
    TextView tv_depart;

    @BindView(R.id.relative_depart)
    RelativeLayout relative_depart;

    @BindView(R.id.tv_group)
    TextView tv_group;

    @BindView(R.id.relative_group)
    RelativeLayout relative_group;

    @BindView(R.id.switch_onlySelf)
    Switch switch_onlySelf;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.relative_date)
    RelativeLayout relative_date;

    @BindView(R.id.btn_query)
    Button btn_query;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    //月度期间
    @BindView(R.id.tv_ljysbzbf)
    TextView tv_ljysbzbf;

    @BindView(R.id.tv_ljyskdrl)
    TextView tv_ljyskdrl;

    @BindView(R.id.tv_ljysjs)
    TextView tv_ljysjs;

    @BindView(R.id.tv_ljcbbzbf)
    TextView tv_ljcbbzbf;

    @BindView(R.id.tv_ljcbjs)
    TextView tv_ljcbjs;

    @BindView(R.id.tv_ljjzbf)
    TextView tv_ljjzbf;

    @BindView(R.id.relative_ljjzbf)
    RelativeLayout relative_ljjzbf;

    @BindView(R.id.tv_hgrl)
    TextView tv_hgrl;

    @BindView(R.id.tv_jyrl)
    TextView tv_jyrl;

    @BindView(R.id.tv_ljfyc)
    TextView tv_ljfyc;

    @BindView(R.id.tv_ljnojffyc)
    TextView tv_ljnojffyc;

    @BindView(R.id.tv_jxl1)
    TextView tv_jxl1;

    @BindView(R.id.tv_jxl2)
    TextView tv_jxl2;

    @BindView(R.id.tv_start_date)
    TextView tv_start_date;

    @BindView(R.id.tv_end_date)
    TextView tv_end_date;

    @BindView(R.id.ll_seasonDate)
    LinearLayout ll_seasonDate;

    @BindView(R.id.ll_monthDate)
    LinearLayout ll_monthDate;

    //季度期间
    @BindView(R.id.tv_ljcbbzbf2)
    TextView tv_ljcbbzbf2;

    @BindView(R.id.tv_ljcbjs2)
    TextView tv_ljcbjs2;

    @BindView(R.id.tv_ljjzbf2)
    TextView tv_ljjzbf2;

    @BindView(R.id.relative_ljjzbf2)
    RelativeLayout relative_ljjzbf2;

    @BindView(R.id.tv_ljhgrc2)
    TextView tv_ljhgrc2;

    @BindView(R.id.tv_jyrl2)
    TextView tv_jyrl2;

    @BindView(R.id.tv_ljfyc2)
    TextView tv_ljfyc2;

    @BindView(R.id.tv_ljnojffyc2)
    TextView tv_ljnojffyc2;

    @BindView(R.id.tv_start_date2)
    TextView tv_start_date2;

    @BindView(R.id.tv_end_date2)
    TextView tv_end_date2;

    //提醒时间文字
    @BindView(R.id.tv_timing)
    TextView tv_timing;

    @BindView(R.id.ll_month2)
    LinearLayout ll_month2;

    @BindView(R.id.ll_season)
    LinearLayout ll_season;

    @BindView(R.id.ll_month_season)
    LinearLayout ll_month_season;

    @BindView(R.id.ll_season_month)
    LinearLayout ll_season_month;

    @BindView(R.id.ll_month)
    LinearLayout ll_month;

    @BindView(R.id.ll_season2)
    LinearLayout ll_season2;

    @BindView(R.id.ll_query)
    LinearLayout ll_query;

    /**
     * Last month summary received; a response that omits it leaves the earlier value in place.
     */
    private MonthSeasonBean.DataBean.MonthData monthData;

    /**
     * Last season summary received; kept the same way as monthData.
     */
    private MonthSeasonBean.DataBean.SeasonData seasonData;


    //选择结果
    private ArrayList<String> source_depart_list = new ArrayList<>();

    /**
     * Names shown by the group picker, index-aligned with source_group_list_code; rebuilt on each
     * department pick and replaced by a clone of the defaults when the only-self switch is turned
     * off.
     */
    private ArrayList<String> source_group_list = new ArrayList<>();

    /**
     * Group names of the default department from the 87001 response, kept so the group list can be
     * restored after only-self mode ends.
     */
    private ArrayList<String> source_group_list_default = new ArrayList<>();

    /**
     * Department codes at the same index as the names in source_depart_list, so a picker index
     * maps straight to a code.
     */
    private ArrayList<String> source_depart_list_code = new ArrayList<>();

    private ArrayList<String> source_group_list_code = new ArrayList<>();

    /**
     * Codes matching source_group_list_default; cloned rather than shared, so that later clear()
     * calls on the working list do not empty the defaults.
     */
    private ArrayList<String> source_group_list_code_default = new ArrayList<>();


    @Override
    protected void initBodyView(View bodyView) {
        // For saleChannel "N" the view shows dashes, disables every picker row and the query
        // button, and returns before the presenter and loading dialog are created; the click
        // branches shown here that use them are unreachable or return early for this channel.
        if ("N".equals(SPUtils.getString("saleChannel", ""))) {
            tv_name.setText(SPUtils.getString("name", "-"));
            tv_depart.setText("-");
            relative_depart.setEnabled(false);
            tv_group.setText("-");
            relative_group.setEnabled(false);
            tv_date.setText("-");
            relative_date.setEnabled(false);
            btn_query.setEnabled(false);
            return;
        }
        // Pull-to-refresh is turned off, so only the load-more gesture drives paging.
        refreshLayout.setEnableRefresh(false);
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        String name = SPUtils.getString("name", "");
        agentJob = SPUtils.getString("agentJob", "");
        tv_name.setText(name);//业务员姓名
        // Only these three job titles see the switch; for other users onlySelf stays at "0".
        if ("区长".equals(agentJob) || "部长".equals(agentJob) || "组长".equals(agentJob)) {
            switch_onlySelf.setVisibility(View.VISIBLE);
            switch_onlySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch on forces the selection back to the user's own department
                    // and group, and makes both picker rows unclickable so it cannot be changed
                    // while on.
                    if (isChecked) {
                        onlySelf = "1";
                        tv_depart.setText(d_agentHere);
                        tv_group.setText(g_agentHere);
                        selected_depart_code = d_agentHereCode;
                        selected_group_code = g_agentHereCode;
                        relative_depart.setClickable(false);
                        relative_group.setClickable(false);
                    } else {
                        onlySelf = "0";
                        relative_depart.setClickable(true);
                        relative_group.setClickable(true);
                        //恢复到默认组的全部数据集合
                        source_group_list_code = (ArrayList<String>) source_group_list_code_default.clone();
                        source_group_list = (ArrayList<String>) source_group_list_default.clone();
                    }
                }
            });
        }
        // Requests the department/group tree; the 87001 response fills the picker lists and
        // dismisses the dialog shown next.
        policyPresenter = new PolicyPresenter(this);
        policyPresenter.getDepartAndGroup(87001);
        mLoadingDialog.show();
    }


    @Override
    public void initData() {
        super.initData();
        // The cutoff shown is the previous whole hour: at 14 o'clock thanTen gets 13, and at hour
        // 0 the text falls back to 23 instead of computing -1.
        int nowTimeHour = TimeUtil.strToInt(TimeUtil.getNowTimeHour());
        if (nowTimeHour == 0) {
            tv_timing.setText("业绩数据截止23点");
        } else {
            tv_timing.setText("业绩数据截止" + TimeUtil.thanTen(nowTimeHour - 1) + "点");
        }

    }

    @OnClick(value = {R.id.relative_depart, R.id.relative_group, R.id.relative_date, R.id.ll_month, R.id.ll_month2, R.id.ll_season, R.id.btn_query})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                // tv_date still holds its placeholder or nothing until the date picker has set
                // selected_year and selected_month, so querying earlier would send null dates.
                if (TextUtils.isEmpty(tv_date.getText()) || "请选择".equals(tv_date.getText().toString())) {
                    MyToast.show("请选择日期");
                    return;
                }

                // isFastDoubleClick rejects a second query within 10 seconds of the last accepted
                // one.
                if (isFastDoubleClick()) {
                    MyToast.show("操作太频繁，请稍后重试");
                    return;
                }

                // A new query restarts paging at page 1 with an empty state, so the 87003 handler
                // takes its initial-load branch.
                flipCode = 1;
                pagingState = "";
                // The summary and the list are requested together; whichever answers first
                // dismisses the loading dialog.
                policyPresenter.getMonthSeason(selected_depart_code, selected_group_code, selected_year, selected_month, onlySelf, 87002);
                //初始化适配器
                initAchievementQueryAdapter();
                // The adapter is rebuilt before this request so the first page is appended to a
                // fresh, empty list.
                policyPresenter.getPolicyListGroup(selected_depart_code, selected_group_code, selected_year, selected_month, getPeriod(), String.valueOf(flipCode), onePageNum, onlySelf, 87003);
                mLoadingDialog.show();
                break;
            case R.id.relative_depart:
                // Picking a department rebuilds the group list from that department's children and
                // preselects the first entry, which is "全部" for 区长 and 部长; e.g. a department with
                // groups A and B gives [全部, A, B] and selected_group_code "-1" for a 部长.
                OptionsPickerView pvCustomOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes source_depart_list, source_depart_list_code and
                        // departBeans alike, because all three were filled in the same order by
                        // the 87001 handler.
                        String item = source_depart_list.get(options1);
                        selected_depart_code = source_depart_list_code.get(options1);
                        tv_depart.setText(item);
                        tv_depart.setTextColor(getResources().getColor(R.color.ct_2));
                        source_group_list.clear();
                        source_group_list_code.clear();
                        //如果营业部可以查询全部
                        if ("区长".equals(agentJob) || "部长".equals(agentJob)) {
                            source_group_list.add("全部");
                            source_group_list_code.add("-1");
                        }
                        for (int i = 0; i < departBeans.get(options1).getLowLevelList().size(); i++) {
                            DepartGroupBean.DepartBean.GroupBean groupBean = departBeans.get(options1).getLowLevelList().get(i);
                            source_group_list.add(groupBean.getChannelName());
                            source_group_list_code.add(groupBean.getChannelCode());
                        }
                        // Reached only when the department has no groups and the user gets no "全部"
                        // entry; the group is then shown as "-" and left null.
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
                pvCustomOptions1.setPicker(source_depart_list);
                pvCustomOptions1.show();
                break;
            case R.id.relative_group:
                OptionsPickerView pvCustomOptions2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes both parallel group lists, so the name and code stay
                        // matched.
                        String item = source_group_list.get(options1);
                        selected_group_code = source_group_list_code.get(options1);
                        tv_group.setText(item);
                        tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                    }
                })
                        .setTitleText("营业组")
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                pvCustomOptions2.setPicker(source_group_list);
                pvCustomOptions2.show();
                break;
            case R.id.relative_date:
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // getTvDate gives "yyyy-MM", so for "2019-03" substring(0, 4) is "2019"
                        // and substring(5, 7) is "03".
                        tv_date.setText(getTvDate(date));
                        tv_date.setTextColor(getResources().getColor(R.color.ct_2));
                        String year = getTvDate(date).substring(0, 4);
                        String month = getTvDate(date).substring(5, 7);
                        selected_year = year;
                        selected_month = month;
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .setRangDate(getStartDate(), getEndDate())
                        .build();
                //设置默认显示系统时间
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            // Shows the ll_month_season panel, which makes getPeriod return "1"; panels are
            // switched before the adapter and request so both read the new period.
            case R.id.ll_month2://月度期间点击跳到季度
                if ("N".equals(SPUtils.getString("saleChannel", ""))) {
                    ll_season_month.setVisibility(View.GONE);
                    ll_month_season.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.VISIBLE);
                    return;
                }
                // Before the first successful summary there is nothing to reload, so only the
                // panels change and no request is sent.
                if (!isQueryed) {
                    ll_season_month.setVisibility(View.GONE);
                    ll_month_season.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.VISIBLE);
                    return;
                }
                // Switching period restarts paging and reloads the list from page 1 with the
                // current selection; the summary is not fetched again.
                flipCode = 1;
                pagingState = "";
                ll_month_season.setVisibility(View.VISIBLE);
                ll_season_month.setVisibility(View.GONE);
                //初始化适配器
                initAchievementQueryAdapter();
                policyPresenter.getPolicyListGroup(selected_depart_code, selected_group_code, selected_year, selected_month, getPeriod(), String.valueOf(flipCode), onePageNum, onlySelf, 87003);
                mLoadingDialog.show();
                break;
            // Shows the ll_season_month panel, which makes getPeriod return "2" for the reload
            // below.
            case R.id.ll_season://季度期间点击跳到月度
                if ("N".equals(SPUtils.getString("saleChannel", ""))) {
                    ll_season_month.setVisibility(View.VISIBLE);
                    ll_month_season.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    return;
                }
                if (!isQueryed) {
                    ll_season_month.setVisibility(View.VISIBLE);
                    ll_month_season.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    return;
                }
                flipCode = 1;
                pagingState = "";
                ll_month_season.setVisibility(View.GONE);
                ll_season_month.setVisibility(View.VISIBLE);
                //初始化适配器
                initAchievementQueryAdapter();
                policyPresenter.getPolicyListGroup(selected_depart_code, selected_group_code, selected_year, selected_month, getPeriod(), String.valueOf(flipCode), onePageNum, onlySelf, 87003);
                mLoadingDialog.show();
                break;
        }
    }


    /**
     * 请求接口数据成功返回
     */
    @Override
    public void onRequestDataSuccess(int requestCode, String resulet) throws Exception {
        // Every branch of this switch dismisses the loading dialog, the tree branch on each of its
        // exits.
        super.onRequestDataSuccess(requestCode, resulet);
        switch (requestCode) {
            // Rebuilds the picker lists from the tree: every department goes into the department
            // lists, but only the one with agentHere "1" sets the defaults and contributes its
            // groups.
            case 87001://获取营业部、营业组
                LogUtil.e("DepartGroupBean--->", resulet);
                DepartGroupBean departGroupBean = (DepartGroupBean) new DepartGroupBean().toBean(resulet);
                if (departGroupBean.isSuccess()) {
                    //清空上一次的数据
                    source_depart_list.clear();
                    source_group_list.clear();
                    source_depart_list_code.clear();
                    source_group_list_code.clear();
                    departBeans = departGroupBean.getDepartBeans();
                    if (departBeans != null) {
                        //默认营业部数据以及营业部下默认营业组数据
                        for (int i = 0; i < departBeans.size(); i++) {
                            //营业部
                            source_depart_list.add(departBeans.get(i).getChannelName());
                            source_depart_list_code.add(departBeans.get(i).getChannelCode());
                            // Departments other than the user's own skip the group-building below,
                            // so the initial group list holds only the default department's
                            // groups.
                            if ("1".equals(departBeans.get(i).getAgentHere())) {
                                d_agentHere = departBeans.get(i).getChannelName();
                                d_agentHereCode = departBeans.get(i).getChannelCode();
                                tv_depart.setText(departBeans.get(i).getChannelName());
                                selected_depart_code = departBeans.get(i).getChannelCode();
                                tv_depart.setTextColor(getResources().getColor(R.color.ct_2));
                            } else {
                                continue;
                            }
                            //如果营业部可以查询全部，某些职级以上用户默认显示全部
                            if ("区长".equals(agentJob) || "部长".equals(agentJob)) {
                                source_group_list.add("全部");
                                source_group_list_code.add("-1");
                                source_group_list_default.add("全部");
                                source_group_list_code_default.add("-1");
                            }
                            //营业组
                            for (int j = 0; j < departBeans.get(i).getLowLevelList().size(); j++) {
                                DepartGroupBean.DepartBean.GroupBean groupBean = departBeans.get(i).getLowLevelList().get(j);
                                source_group_list.add(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                source_group_list_code.add(departBeans.get(i).getLowLevelList().get(j).getChannelCode());
                                source_group_list_default.add(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                source_group_list_code_default.add(departBeans.get(i).getLowLevelList().get(j).getChannelCode());
                                // The group with agentHere "1" becomes the shown and selected
                                // group; if none matches, tv_group and selected_group_code keep
                                // their earlier values.
                                if ("1".equals(groupBean.getAgentHere())) {
                                    g_agentHere = departBeans.get(i).getLowLevelList().get(j).getChannelName();
                                    g_agentHereCode = departBeans.get(i).getLowLevelList().get(j).getChannelCode();
                                    tv_group.setText(departBeans.get(i).getLowLevelList().get(j).getChannelName());
                                    selected_group_code = departBeans.get(i).getLowLevelList().get(j).getChannelCode();
                                    tv_group.setTextColor(getResources().getColor(R.color.ct_2));
                                } else {
                                    continue;
                                }
                            }
                        }
                        mLoadingDialog.dismiss();
                    } else {
                        mLoadingDialog.dismiss();
                        LogUtil.e("AchievementQueryActivity", "营业部为null");
                    }
                } else {
                    mLoadingDialog.dismiss();
                    MyToast.show(departGroupBean.getMessage());
                }
                break;
            // Summary response: the views are filled only when both month and season data are
            // present, either from this response or kept from an earlier one.
            case 87002:
                mLoadingDialog.dismiss();
                LogUtil.e("MonthSeasonBean--->", resulet);
                MonthSeasonBean monthSeasonBean = (MonthSeasonBean) new MonthSeasonBean().toBean(resulet);
                if (monthSeasonBean.getData() != null && monthSeasonBean.isSuccess()) {
                    //表明已点击查询
                    isQueryed = true;
                    MonthSeasonBean.DataBean data = monthSeasonBean.getData();
                    if (data.getMonthData() != null) {
                        monthData = data.getMonthData();
                    } else {
                        MyLogger.e("AchievementQueryActivity", "月份数据未返回！");
                    }
                    if (data.getSeasonData() != null) {
                        seasonData = data.getSeasonData();
                    } else {
                        MyLogger.e("AchievementQueryActivity", "季度数据未返回！");
                    }
                    if (monthData != null && seasonData != null) {
                        setMonthAndSeasonViews();
                    } else {
                        MyLogger.e("AchievementQueryActivity", "所有数据未返回！");
                    }
                } else {
                    MyToast.show(monthSeasonBean.getMessage());
                }
                break;
            // List response: rows are placed according to pagingState, and ll_content is hidden
            // when rows exist and shown for an empty list, a "notInSearchTime" code or any other
            // failure.
            case 87003:
                mLoadingDialog.dismiss();
                PolicyListGroupBean policyListGroupBean = (PolicyListGroupBean) new PolicyListGroupBean().toBean(resulet);
                if (policyListGroupBean.isSuccess() && policyListGroupBean.getData() != null && policyListGroupBean.getData().size() > 0) {
                    ll_content.setVisibility(View.GONE);
                    policyListGroupBeans = policyListGroupBean.getData();
                    pages = policyListGroupBean.getTotals();
                    // "Refresh" replaces the whole list, "Loadmore" appends with flag "1" and
                    // closes the load-more spinner, and the empty state of a new query appends
                    // with flag "2" to the freshly built adapter.
                    if (pagingState.equals("Refresh")) {
                        achievementQueryAdapter.setList(policyListGroupBeans);//刷新直接将整个列表数据更新
                        refreshLayout.finishRefresh(true);
                    } else if (pagingState.equals("Loadmore")) {
                        achievementQueryAdapter.addList(policyListGroupBeans, "1");//加载直接将数据添加到列表上
                        refreshLayout.finishLoadmore(true);
                    } else {
                        achievementQueryAdapter.addList(policyListGroupBeans, "2");
                    }
                } else if (policyListGroupBean.isSuccess() && policyListGroupBean.getData() != null && policyListGroupBean.getData().size() == 0) {
                    MyLogger.w("AchievementQueryActivity", "业绩保单列表查询结果没有数据");
                    ll_content.setVisibility(View.VISIBLE);
                } else if (!policyListGroupBean.isSuccess() && "notInSearchTime".equals(policyListGroupBean.getCode())) {
                    MyLogger.w("AchievementQueryActivity", policyListGroupBean.getMessage());
                    ll_content.setVisibility(View.VISIBLE);
                } else {
                    MyToast.show(policyListGroupBean.getMessage());
                    ll_content.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 请求接口数据失败返回
     */
    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        // Failures of all three request codes land here, so the dialog is dismissed and the same
        // network toast is shown for each.
        mLoadingDialog.dismiss();
        // A failed load-more puts flipCode back so the next load-more asks for the same page
        // again; e.g. a failed page 3 leaves flipCode at 2, and the next gesture retries 3.
        if (requestCode == 87003 && "Loadmore".equals(pagingState)) {
            flipCode = flipCode - 1;
            refreshLayout.finishLoadmore(false);
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    //初始化 适配器 并设置RecyclerView
    private void initAchievementQueryAdapter() {
        // A new empty list is handed to the adapter, dropping rows from any earlier query or
        // period.
        policyListGroupBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each load-more gesture raises flipCode first; with pages = 3, a gesture at flipCode 3
        // makes it 4, sends no request, shows the no-more-data toast and closes the spinner.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                flipCode = flipCode + 1;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    policyPresenter.getPolicyListGroup(selected_depart_code, selected_group_code, selected_year, selected_month, getPeriod(), String.valueOf(flipCode), onePageNum, onlySelf, 87003);
                }
                if (flipCode > pages) {
                    Toast.makeText(AchievementQueryActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore(0);
                }
            }
        });
        // The adapter receives the year, month and period at construction, which is why it is
        // rebuilt whenever any of them may have changed.
        achievementQueryAdapter = new AchievementQueryAdapter(policyListGroupBeans, selected_year,
                selected_month, getPeriod(), this);
        recyclerView.setAdapter(achievementQueryAdapter);
    }


    //获取起始日期
    private Calendar getStartDate() {
        // Lower bound of the date picker, January 2018.
        String startDate = "2018-01";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = simpleDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    //获取结束日期
    private Calendar getEndDate() {
        // Upper bound of the date picker, the current month from TimeUtil parsed as "yyyy-MM".
        String endDate = TimeUtil.getNowMonth();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = simpleDateFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats a date as "yyyy-MM"; the date picker's substring offsets depend on this exact
     * pattern.
     */
    private String getTvDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    //转换时间格式
    private String convertTime(String time) {
        // Converts "yyyy-MM-dd" to "yyyy/MM/dd", e.g. "2019-03-01" becomes "2019/03/01"; empty
        // input and text that fails to parse both give "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String newTime = "";
        try {
            newTime = simpleDateFormat1.format(simpleDateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    //设置月和季度对象的视图
    private void setMonthAndSeasonViews() {
        // Every numeric field shows "-" when the server value is empty, and the two date fields
        // show an empty string instead.
        ll_monthDate.setVisibility(View.VISIBLE);
        tv_ljysbzbf.setText(TextUtils.isEmpty(monthData.getAdvancePremiums()) ? "-" : monthData.getAdvancePremiums());
        tv_ljyskdrl.setText(TextUtils.isEmpty(monthData.getAdvanceHuman()) ? "-" : monthData.getAdvanceHuman());
        tv_ljysjs.setText(TextUtils.isEmpty(monthData.getAdvanceNumber()) ? "-" : monthData.getAdvanceNumber());
        tv_ljcbbzbf.setText(TextUtils.isEmpty(monthData.getWrittenPremiums()) ? "-" : monthData.getWrittenPremiums());
        tv_ljcbjs.setText(TextUtils.isEmpty(monthData.getWrittenNumber()) ? "-" : monthData.getWrittenNumber());
        //渠道9或R显示累计建职保费数据，其他渠道不显示
        if ("9".equals(SPUtils.getString("saleChannel", "")) || "R".equals(SPUtils.getString("saleChannel", ""))) {
            relative_ljjzbf.setVisibility(View.VISIBLE);
            tv_ljjzbf.setText(TextUtils.isEmpty(monthData.getValuePremium()) ? "-" : monthData.getValuePremium());
        } else {
            relative_ljjzbf.setVisibility(View.GONE);
        }
        tv_hgrl.setText(TextUtils.isEmpty(monthData.getQualifiedHuman()) ? "-" : monthData.getQualifiedHuman());
        tv_jyrl.setText(TextUtils.isEmpty(monthData.getExcellentHuman()) ? "-" : monthData.getExcellentHuman());
        tv_ljfyc.setText(TextUtils.isEmpty(monthData.getFyc()) ? "-" : monthData.getFyc());
        tv_ljnojffyc.setText(TextUtils.isEmpty(monthData.getNoAddFyc()) ? "-" : monthData.getNoAddFyc());
        // The two persistency rates get a "%" suffix, e.g. "85" is shown as "85%", but the "-"
        // placeholder does not.
        tv_jxl1.setText(TextUtils.isEmpty(monthData.getPersistencyRate13()) ? "-" : monthData.getPersistencyRate13() + "%");
        tv_jxl2.setText(TextUtils.isEmpty(monthData.getPersistencyRate25()) ? "-" : monthData.getPersistencyRate25() + "%");
        tv_start_date.setText(TextUtils.isEmpty(convertTime(monthData.getStartTime())) ? "" : convertTime(monthData.getStartTime()));
        tv_end_date.setText(TextUtils.isEmpty(convertTime(monthData.getEndTime())) ? "" : convertTime(monthData.getEndTime()));
        ll_seasonDate.setVisibility(View.VISIBLE);
        tv_ljcbbzbf2.setText(TextUtils.isEmpty(seasonData.getWrittenPremiums()) ? "-" : seasonData.getWrittenPremiums());
        tv_ljcbjs2.setText(TextUtils.isEmpty(seasonData.getWrittenNumber()) ? "-" : seasonData.getWrittenNumber());
        //渠道9或R显示累计建职保费数据，其他渠道不显示
        if ("9".equals(SPUtils.getString("saleChannel", "")) || "R".equals(SPUtils.getString("saleChannel", ""))) {
            relative_ljjzbf2.setVisibility(View.VISIBLE);
            tv_ljjzbf2.setText(TextUtils.isEmpty(seasonData.getValuePremium()) ? "-" : seasonData.getValuePremium());
        } else {
            relative_ljjzbf2.setVisibility(View.GONE);
        }
        tv_ljhgrc2.setText(TextUtils.isEmpty(seasonData.getQualifiedHuman()) ? "-" : seasonData.getQualifiedHuman());
        tv_jyrl2.setText(TextUtils.isEmpty(seasonData.getExcellentHuman()) ? "-" : seasonData.getExcellentHuman());
        tv_ljfyc2.setText(TextUtils.isEmpty(seasonData.getFyc()) ? "-" : seasonData.getFyc());
        tv_ljnojffyc2.setText(TextUtils.isEmpty(seasonData.getNoAddFyc()) ? "-" : seasonData.getNoAddFyc());
        tv_start_date2.setText(TextUtils.isEmpty(convertTime(seasonData.getStartTime())) ? "" : convertTime(seasonData.getStartTime()));
        tv_end_date2.setText(TextUtils.isEmpty(convertTime(seasonData.getEndTime())) ? "" : convertTime(seasonData.getEndTime()));
    }

    //获取期间
    private String getPeriod() {
        String period;
        // The period is read from panel visibility: "1" while ll_month_season is visible,
        // otherwise "2". Callers must set visibility before building the adapter or sending a list
        // request.
        if (ll_month_season.getVisibility() == View.VISIBLE) {
            period = "1";
        } else {
            period = "2";
        }
        return period;
    }

    // 上一次点击的时间
    private long lastClickTime;

    /**
     * 是否快速点击
     */
    private boolean isFastDoubleClick() {
        // The first call always passes, since lastClickTime starts at 0. A rejected click does not
        // move lastClickTime, so the 10 second window counts from the last accepted query, and a
        // clock that moved backwards (timeD <= 0) is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 10000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
