/*
 * Shows one month's commission figures in a two-tab screen. The user picks a year and month in a
 * picker bounded by January 2022 and the month from TimeUtil.getNowMonth. The pick fills tv_date,
 * selected_year and selected_month, and pressing query sends them as one yyyyMM string through
 * PolicyPresenter with request code 87001 while a loading dialog shows. onRequestDataSuccess
 * parses the reply into CommissionInfo, then either writes the YB section's values into the
 * TextViews of both tabs or resets them all to "-" through setTextEmpty. initViews must run first,
 * since it builds the tabs and looks up every TextView the result handlers write to.
 */
package com.cyvenix.efj.view.impl.activity.commission;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.commission.CommissionInfo;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommissionYBActivity extends BaseTitleActivity {
    @BindView(R.id.tabhost)
    TabHost tabHost;

    /**
     * These TextViews carry no binding annotation, so they stay null until initViews finds them in
     * the tab content; onRequestDataSuccess and setTextEmpty rely on that lookup having run.
     */
    TextView tv_rygh;
    TextView tv_ryxm;
    TextView tv_qdlb;
    TextView tv_htlx;
    TextView tv_ejgljgbm;
    TextView tv_ejgljgmc;
    TextView tv_sjgljgbm;
    TextView tv_sjgljgmc;
    TextView tv_sijgljgbm;
    TextView tv_sijgljgmc;
    TextView tv_yyqdm;
    TextView tv_yyqmc;
    TextView tv_yybdm;
    TextView tv_yybmc;
    TextView tv_xzzt;
    TextView tv_jbdx;
    TextView tv_gwjj;
    TextView tv_sncpyj;
    TextView tv_xqcpyj;
    TextView tv_cfyhfwqrbfjl;
    TextView tv_fwtj;
    TextView tv_pxjt;
    TextView tv_yyqsxkhjlkhdbjl;
    TextView tv_yybsxkhjlkhdbjl;
    TextView tv_xskhzzjl;
    TextView tv_sbbt;
    TextView tv_sqjkkhj;
    TextView tv_shjkkhj;
    TextView tv_bysqzjkkx;
    TextView tv_sqyfyj;
    TextView tv_ksje;
    TextView tv_byshzjkkx;
    TextView tv_shyfyj;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Both hold what inflate returned for the two tab layouts; because a non-null root is passed,
     * each is the tab content container itself, so a lookup through either searches both tabs.
     */
    View ll_tab1;
    View ll_tab2;

    @Override
    protected String getTitleName() {
        return "佣金查询";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_commission_yb;
    }

    @Override
    protected void initBodyView(View bodyView) {
        // initViews runs before the presenter and loading dialog are created, and both must exist
        // before the query button is pressed, since onClick calls them directly.
        initViews();
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * commissionInfo is replaced by every parsed 87001 reply, and ybBean is replaced whenever that
     * reply carries a data object.
     */
    private CommissionInfo commissionInfo;
    private CommissionInfo.DataBean dataBean;
    private CommissionInfo.DataBean.YBBean ybBean;


    /**
     * pickerDate is the picked month as yyyy-MM; selected_year and selected_month are its two
     * parts, set together in the picker callback, and they stay null until a month is picked.
     */
    private String pickerDate;
    private String selected_year;
    private String selected_month;
    @BindView(R.id.relative_date)
    RelativeLayout relative_date;
    @BindView(R.id.btn_query)
    Button btn_query;
    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;

    @OnClick({R.id.relative_date, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_date:
                // The picker is rebuilt on every tap, so its upper bound is recomputed each time;
                // the type flags enable only the first two of six columns, matching the yyyy-MM
                // text the callback produces.
                TimePickerView pvTime = new TimePickerBuilder(CommissionYBActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Example: picking July 2023 gives pickerDate "2023-07", so substring(0,
                        // 4) yields "2023" and substring(5, 7) yields "07"; the zero-padded month
                        // from the yyyy-MM pattern keeps these offsets fixed.
                        pickerDate = getTvDate(date);
                        tv_date.setText(pickerDate);
                        tv_date.setTextColor(getResources().getColor(R.color.ct_2));
                        String year = pickerDate.substring(0, 4);
                        String month = pickerDate.substring(5, 7);
                        selected_year = year;
                        selected_month = month;
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .setRangDate(getStartDate(), getEndDate())
                        .build();
                pvTime.setDate(Calendar.getInstance());// 弹出前将选择器设为当前时间
                pvTime.show();

                break;
            case R.id.btn_query:

                // The query needs a picked month: tv_date counts as unset when it is empty or
                // still reads 请选择, and then a toast is shown instead of sending a request.
                if (TextUtils.isEmpty(tv_date.getText()) || "请选择".equals(tv_date.getText().toString())) {
                    MyToast.show("请选择日期");
                    return;
                }

                // Joining the parts drops the dash, so "2023" and "07" become "202307" as the time
                // argument; 87001 is the request code that onRequestDataSuccess matches on.
                String selectTime = selected_year + selected_month;
                policyPresenter.getCommissionInfo(selectTime, 87001);

                // The dialog is shown after the request is issued; it is dismissed in
                // onRequestDataSuccess for code 87001 or in onRequestDataFaild.
                mLoadingDialog.show();

                break;
        }
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String jsonData) throws Exception {
        super.onRequestDataSuccess(requestCode, jsonData);
        // Replies with any other request code go only to the superclass and leave the loading
        // dialog and views unchanged.
        if (requestCode == 87001) {//佣金信息
            MyLogger.i("CommissionInfo--->", jsonData);
            // The dismissal happens before parsing, so it runs ahead of every early return below.
            mLoadingDialog.dismiss();

            commissionInfo = (CommissionInfo) new CommissionInfo().toBean(jsonData);
            // A missing data object or a false success flag counts as failure: the message decides
            // between a dialog and a toast, and the views are then reset so figures from an
            // earlier month do not remain on screen.
            if (commissionInfo.getData() == null || !commissionInfo.isSuccess()) {
                // Only the exact message 暂无佣金数据 gets a MyAlertDialog, which is not cancelled by
                // touching outside and whose right button dismisses it; the left callback does
                // nothing.
                if ("暂无佣金数据".equals(commissionInfo.getMessage())) {
                    new MyAlertDialog(CommissionYBActivity.this)
                            .setRightText("确定").setLeftText("noleft")
                            .setContentText(commissionInfo.getMessage())
                            .setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickRight(Dialog alertDialog, Object param) {
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void clickLeft(Dialog alertDialog, Object param) {

                                }
                            });
                } else {
                    MyToast.show(commissionInfo.getMessage());
                }

                setTextEmpty();

                return;
            }

            // A successful reply can still lack the YB section, which is handled like a failure,
            // with a toast followed by a reset.
            ybBean = commissionInfo.getData().getYbBean();

            if (ybBean == null) {
                MyToast.show("暂无数据");

                setTextEmpty();

                return;
            }

            // Text fields fall back to "-" when they are null or empty, matching what setTextEmpty
            // writes.
            tv_rygh.setText(TextUtils.isEmpty(ybBean.getAgentCode()) ? "-" : ybBean.getAgentCode());
            tv_ryxm.setText(TextUtils.isEmpty(ybBean.getAgentName()) ? "-" : ybBean.getAgentName());
            tv_qdlb.setText(TextUtils.isEmpty(ybBean.getBranchType()) ? "-" : ybBean.getBranchType());
            tv_htlx.setText(TextUtils.isEmpty(ybBean.getAgreementtype()) ? "-" : ybBean.getAgreementtype());
            tv_ejgljgbm.setText(TextUtils.isEmpty(ybBean.getSecondaryInstitutionsCode()) ? "-" : ybBean.getSecondaryInstitutionsCode());
            tv_ejgljgmc.setText(TextUtils.isEmpty(ybBean.getSecondaryInstitutionsName()) ? "-" : ybBean.getSecondaryInstitutionsName());
            tv_sjgljgbm.setText(TextUtils.isEmpty(ybBean.getTertiaryInstitutionsCode()) ? "-" : ybBean.getTertiaryInstitutionsCode());
            tv_sjgljgmc.setText(TextUtils.isEmpty(ybBean.getTertiaryInstitutionsName()) ? "-" : ybBean.getTertiaryInstitutionsName());
            tv_sijgljgbm.setText(TextUtils.isEmpty(ybBean.getFourthInstitutionsCode()) ? "-" : ybBean.getFourthInstitutionsCode());
            tv_sijgljgmc.setText(TextUtils.isEmpty(ybBean.getFourthInstitutionsName()) ? "-" : ybBean.getFourthInstitutionsName());
            tv_yyqdm.setText(TextUtils.isEmpty(ybBean.getAreaCode()) ? "-" : ybBean.getAreaCode());
            tv_yyqmc.setText(TextUtils.isEmpty(ybBean.getAreaName()) ? "-" : ybBean.getAreaName());
            tv_yybdm.setText(TextUtils.isEmpty(ybBean.getTeamCode()) ? "-" : ybBean.getTeamCode());
            tv_yybmc.setText(TextUtils.isEmpty(ybBean.getTeamName()) ? "-" : ybBean.getTeamName());
            tv_xzzt.setText(TextUtils.isEmpty(ybBean.getSalaryStatus()) ? "-" : ybBean.getSalaryStatus());
            // Amounts become text by appending "", with no formatting or empty check, so they
            // appear exactly as the getters return them.
            tv_jbdx.setText(ybBean.getBasicSalary() + "");
            tv_gwjj.setText(ybBean.getPostBonus() + "");
            tv_sncpyj.setText(ybBean.getFirstYearProductCommission() + "");
            tv_xqcpyj.setText(ybBean.getRenewProductCommission() + "");
            tv_cfyhfwqrbfjl.setText(ybBean.getCaiFuYiHaoProductReward() + "");
            tv_fwtj.setText(ybBean.getServiceReward() + "");
            tv_pxjt.setText(ybBean.getTrainingAllowance() + "");
            tv_yyqsxkhjlkhdbjl.setText(ybBean.getAreaCompleteReward() + "");
            tv_yybsxkhjlkhdbjl.setText(ybBean.getTeamCompleteReward() + "");
            tv_xskhzzjl.setText(ybBean.getOnlineCustomerInscreaseReward() + "");
            tv_sbbt.setText(ybBean.getSocialInsuranceSubsidies() + "");
            tv_sqjkkhj.setText(ybBean.getTotalBeforeTaxPlusDeductions() + "");
            tv_shjkkhj.setText(ybBean.getMoney() + "");
            tv_bysqzjkkx.setText(ybBean.getThisMonthPreTaxTransfer() + "");
            tv_sqyfyj.setText(ybBean.getCommissionShallBePaidBeforeTax() + "");
            tv_ksje.setText(ybBean.getTax() + "");
            tv_byshzjkkx.setText(ybBean.getTotalAfterTaxPlusDeduction() + "");
            tv_shyfyj.setText(ybBean.getShouldmoney() + "");
        }
    }

    /**
     * Resets every result TextView on both tabs to "-". tv_date and the selected month are left
     * unchanged, so the user can query again without picking a month again.
     */
    private void setTextEmpty() {
        tv_rygh.setText("-");
        tv_ryxm.setText("-");
        tv_qdlb.setText("-");
        tv_htlx.setText("-");
        tv_ejgljgbm.setText("-");
        tv_ejgljgmc.setText("-");
        tv_sjgljgbm.setText("-");
        tv_sjgljgmc.setText("-");
        tv_sijgljgbm.setText("-");
        tv_sijgljgmc.setText("-");
        tv_yyqdm.setText("-");
        tv_yyqmc.setText("-");
        tv_yybdm.setText("-");
        tv_yybmc.setText("-");
        tv_xzzt.setText("-");
        tv_jbdx.setText("-");
        tv_gwjj.setText("-");
        tv_sncpyj.setText("-");
        tv_xqcpyj.setText("-");
        tv_cfyhfwqrbfjl.setText("-");
        tv_fwtj.setText("-");
        tv_pxjt.setText("-");
        tv_yyqsxkhjlkhdbjl.setText("-");
        tv_yybsxkhjlkhdbjl.setText("-");
        tv_xskhzzjl.setText("-");
        tv_sbbt.setText("-");
        tv_sqjkkhj.setText("-");
        tv_shjkkhj.setText("-");
        tv_bysqzjkkx.setText("-");
        tv_sqyfyj.setText("-");
        tv_ksje.setText("-");
        tv_byshzjkkx.setText("-");
        tv_shyfyj.setText("-");
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        // Unlike the success handler, this does not check requestCode: any failed request
        // dismisses the loading dialog and shows the network error toast.
        super.onRequestDataFaild(requestCode, error);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }


    private String getTvDate(Date date) {
        // Uses the same yyyy-MM pattern that getStartDate and getEndDate parse with, so picked
        // values and range bounds share one format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 获取选择的开始日期
     */
    private Calendar getStartDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            // This is the fixed lower bound of the picker range: January 2022, at midnight on the
            // first day, in the default time zone.
            date = format.parse("2022-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 获取选择的结束日期
     */
    private Calendar getEndDate() {
        // The value from TimeUtil.getNowMonth must begin in yyyy-MM form, since it is parsed with
        // that pattern; the parsed month, at its first day, becomes the picker's upper bound.
        String nowMonth = TimeUtil.getNowMonth();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = format.parse(nowMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @BindView(R.id.hsv_tab)
    HorizontalScrollView hsv_tab;

    public void initViews() {
        // setup() must be called before addTab because this TabHost is found by id rather than
        // supplied by a TabActivity.
        tabHost.setup();
        // With the tab content view as root, inflate attaches each layout to that container and
        // returns it; the container must then hold the ids tab01 and tab02 used by setContent
        // below.
        ll_tab1 = LayoutInflater.from(this).inflate(R.layout.commission_tab8, tabHost.getTabContentView());//填充选项卡内容布局
        ll_tab2 = LayoutInflater.from(this).inflate(R.layout.commission_tab9, tabHost.getTabContentView());//填充选项卡内容布局

        tv_rygh = ll_tab1.findViewById(R.id.tv_rygh);
        tv_ryxm = ll_tab1.findViewById(R.id.tv_ryxm);
        tv_qdlb = ll_tab1.findViewById(R.id.tv_qdlb);
        tv_htlx = ll_tab1.findViewById(R.id.tv_htlx);
        tv_ejgljgbm = ll_tab1.findViewById(R.id.tv_ejgljgbm);
        tv_ejgljgmc = ll_tab1.findViewById(R.id.tv_ejgljgmc);
        tv_sjgljgbm = ll_tab1.findViewById(R.id.tv_sjgljgbm);
        tv_sjgljgmc = ll_tab1.findViewById(R.id.tv_sjgljgmc);
        tv_sijgljgbm = ll_tab1.findViewById(R.id.tv_sijgljgbm);
        tv_sijgljgmc = ll_tab1.findViewById(R.id.tv_sijgljgmc);
        tv_yyqdm = ll_tab1.findViewById(R.id.tv_yyqdm);
        tv_yyqmc = ll_tab1.findViewById(R.id.tv_yyqmc);
        tv_yybdm = ll_tab1.findViewById(R.id.tv_yybdm);
        tv_yybmc = ll_tab1.findViewById(R.id.tv_yybmc);

        // Looking these up through ll_tab2 searches the same container as ll_tab1, so the split
        // between the two references does not narrow the search.
        tv_xzzt = ll_tab2.findViewById(R.id.tv_xzzt);
        tv_jbdx = ll_tab2.findViewById(R.id.tv_jbdx);
        tv_gwjj = ll_tab2.findViewById(R.id.tv_gwjj);

        tv_sncpyj = ll_tab2.findViewById(R.id.tv_sncpyj);
        tv_xqcpyj = ll_tab2.findViewById(R.id.tv_xqcpyj);
        tv_cfyhfwqrbfjl = ll_tab2.findViewById(R.id.tv_cfyhfwqrbfjl);
        tv_fwtj = ll_tab2.findViewById(R.id.tv_fwtj);
        tv_pxjt = ll_tab2.findViewById(R.id.tv_pxjt);
        tv_yyqsxkhjlkhdbjl = ll_tab2.findViewById(R.id.tv_yyqsxkhjlkhdbjl);
        tv_yybsxkhjlkhdbjl = ll_tab2.findViewById(R.id.tv_yybsxkhjlkhdbjl);
        tv_xskhzzjl = ll_tab2.findViewById(R.id.tv_xskhzzjl);
        tv_sbbt = ll_tab2.findViewById(R.id.tv_sbbt);
        tv_sqjkkhj = ll_tab2.findViewById(R.id.tv_sqjkkhj);
        tv_shjkkhj = ll_tab2.findViewById(R.id.tv_shjkkhj);
        tv_bysqzjkkx = ll_tab2.findViewById(R.id.tv_bysqzjkkx);
        tv_sqyfyj = ll_tab2.findViewById(R.id.tv_sqyfyj);
        tv_ksje = ll_tab2.findViewById(R.id.tv_ksje);
        tv_byshzjkkx = ll_tab2.findViewById(R.id.tv_byshzjkkx);
        tv_shyfyj = ll_tab2.findViewById(R.id.tv_shyfyj);

        // The order of these calls fixes the indices used by the coloring loop and changeTabColor:
        // "tab1" is index 0 and "tab2" is index 1.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("基本信息", null).setContent(R.id.tab01));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("薪资信息", null).setContent(R.id.tab02));
        // The tab widget wraps its content, and each title below does too, so the strip sizes
        // itself to the title texts.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabHost.getTabWidget().setLayoutParams(layout);
        tabHost.getTabWidget().setDividerDrawable(null);
        // The first added tab is the current one, so index 0 starts in the highlight color and the
        // other titles in the inactive color; the listener below keeps this in step on each
        // switch.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {//遍历选项卡
            TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);//获取选项卡名称布局
            title.setTextSize(12);
            if (i == 0) {
                title.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                title.setTextColor(Color.parseColor("#757575"));
            }
            title.setGravity(Gravity.CENTER);
            title.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Tab ids here must match the tags given to newTabSpec, since an unknown id falls through
        // with no color change; each switch also scrolls the tab strip back to its start.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {//tabId代表每一个选项卡的id标识
                switch (tabId) {
                    case "tab1":
                        hsv_tab.smoothScrollTo(0, 0);
                        changeTabColor(0);
                        break;
                    case "tab2":
                        hsv_tab.smoothScrollTo(0, 0);
                        changeTabColor(1);
                        break;
                }
            }
        });
    }

    /**
     * 改变tab当前切换的position颜色
     */
    private void changeTabColor(int position) {
        // Gives the title at position the highlight color and every other title the inactive
        // color, using the same two colors as initViews.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == position) {
                title.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                title.setTextColor(Color.parseColor("#757575"));
            }
        }
    }
}
