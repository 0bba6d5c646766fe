/*
 * Shows one agent's commission data for a chosen month in two tabs: basic organisation and agent
 * info, and salary figures. Picking a month on relative_date stores the year and month. btn_query
 * sends them to PolicyPresenter under request type 87001 and opens a loading dialog.
 * onRequestDataSuccess or onRequestDataFaild closes it. A successful response fills every TextView
 * from the GX bean, and an empty or failed one resets them all to "-". The TextViews used for
 * results are looked up in initViews, so initBodyView must run before any response arrives.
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

public class CommissionGXActivity extends BaseTitleActivity {

    @BindView(R.id.tabhost)
    TabHost tabHost;
    @BindView(R.id.hsv_tab)
    HorizontalScrollView hsv_tab;

    View ll_tab1;
    View ll_tab2;
    @BindView(R.id.relative_date)
    RelativeLayout relative_date;
    @BindView(R.id.btn_query)
    Button btn_query;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Null until a month is picked in the time picker; btn_query relies on its tv_date check to
     * make sure these two have been set.
     */
    private String selected_year;     //选择的年份
    private String selected_month;    //选择的月份
    /**
     * Always "yyyy-MM" text from getTvDate, so the fixed substring offsets in the picker callback
     * hold.
     */
    private String pickerDate;

    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;

    private CommissionInfo commissionInfo;
    private CommissionInfo.DataBean dataBean;
    private CommissionInfo.DataBean.GXBean gxBean;

    TextView tv_gljgdm;
    TextView tv_gljgmc;
    TextView tv_yyqdm;
    TextView tv_yyqmc;
    TextView tv_yybdm;
    TextView tv_yybmc;
    TextView tv_ywydm;
    TextView tv_ywymc;
    TextView tv_ywyzj;
    TextView tv_zjyj;
    TextView tv_ydjt;
    TextView tv_zyj;
    TextView tv_nzjt;
    TextView tv_xndyj;
    TextView tv_jxldbj;
    TextView tv_jxlpzj;
    TextView tv_xrzcj;
    TextView tv_gryddbjj;
    TextView tv_grnddbjj;
    TextView tv_tdydj;
    TextView tv_tdglj;
    TextView tv_tdpyj;
    TextView tv_sbbt;

    TextView tv_sqjkkhj;
    TextView tv_bysqzjkkx;
    TextView tv_sqyfyj;
    TextView tv_kkje;
    TextView tv_shjkkhj;
    TextView tv_byshzjkkx;
    TextView tv_shyfyj;
    TextView tv_xzzt;


    /**
     * Reached through the debounced click listeners set up in the view binding, for relative_date
     * and btn_query only.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds a new picker on every tap. Only the first two of the six type flags are true,
            // and the callback reads only year and month. The range runs from getStartDate to
            // getEndDate.
            case R.id.relative_date:
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // For a pick in July 2023, pickerDate is "2023-07". substring(0, 4) gives
                        // "2023" and substring(5, 7) gives "07", skipping the dash at index 4.
                        pickerDate = getTvDate(date);
                        tv_date.setText(pickerDate);
                        tv_date.setTextColor(getResources().getColor(R.color.ct_2));
                        String year = pickerDate.substring(0, 4);
                        String month = pickerDate.substring(5, 7);
                        selected_year = year;
                        selected_month = month;
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .setRangDate(getStartDate(), getEndDate())
                        .build();
                // The picker opens on the current time, which getEndDate also uses as the top of
                // the range.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.btn_query:
                // Blocks the query while tv_date is empty or still shows the literal "请选择", so
                // selected_year and selected_month are never null when concatenated below.
                if (TextUtils.isEmpty(tv_date.getText()) || "请选择".equals(tv_date.getText().toString())) {
                    MyToast.show("请选择日期");
                    return;
                }
                // The period key is year followed by zero-padded month, for example "2023" + "07"
                // gives "202307". 87001 must match the type checked in onRequestDataSuccess.
                policyPresenter.getCommissionInfo(selected_year + selected_month, 87001);
                // Dismissed in both the success handler for 87001 and the failure handler.
                mLoadingDialog.show();

                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_commission_gx;
    }

    @Override
    protected String getTitleName() {
        return "佣金查询";
    }

    @Override
    protected void initBodyView(View view) {
        initViews();

        // Created after initViews so that every result TextView exists before a response can
        // arrive.
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onRequestDataSuccess(int type, String response) throws Exception {
        super.onRequestDataSuccess(type, response);

        // Only responses for the query sent from onClick are handled here; other types go only to
        // the superclass handler.
        if (type == 87001) {
            //佣金信息
            MyLogger.i("CommissionInfo--->", response);
            // Dismissed before parsing, so the dialog closes even if toBean throws.
            mLoadingDialog.dismiss();
            commissionInfo = (CommissionInfo) new CommissionInfo().toBean(response);

            // Fields are shown only when the response has data and reports success. Any other case
            // goes to the else branch, which shows a message and resets the fields.
            if (commissionInfo.getData() != null && commissionInfo.isSuccess()) {
                gxBean = commissionInfo.getData().getGxBean();
                // A successful response without a GX bean is treated as no data and resets the
                // screen, so values from an earlier month do not stay visible.
                if (gxBean == null) {
                    MyToast.show("暂无数据");
                    setTextEmpty();
                    return;
                }

                // Text fields fall back to "-" when empty, the same placeholder setTextEmpty uses.
                tv_gljgdm.setText(TextUtils.isEmpty(gxBean.getManageCom()) ? "-" : gxBean.getManageCom());
                tv_gljgmc.setText(TextUtils.isEmpty(gxBean.getManageComName()) ? "-" : gxBean.getManageComName());
                tv_yyqdm.setText(TextUtils.isEmpty(gxBean.getTeamCode()) ? "-" : gxBean.getTeamCode());
                tv_yyqmc.setText(TextUtils.isEmpty(gxBean.getTeamName()) ? "-" : gxBean.getTeamName());
                tv_yybdm.setText(TextUtils.isEmpty(gxBean.getAreCode()) ? "-" : gxBean.getAreCode());
                tv_yybmc.setText(TextUtils.isEmpty(gxBean.getAreaName()) ? "-" : gxBean.getAreaName());
                tv_ywydm.setText(TextUtils.isEmpty(gxBean.getAgentCode()) ? "-" : gxBean.getAgentCode());
                tv_ywymc.setText(TextUtils.isEmpty(gxBean.getAgentName()) ? "-" : gxBean.getAgentName());
                tv_ywyzj.setText(TextUtils.isEmpty(gxBean.getAgentgrade()) ? "-" : gxBean.getAgentgrade());
                // From here to the salary status line, values are turned into text by string
                // concatenation with no "-" fallback.
                tv_zjyj.setText(gxBean.getDirectCommission() + "");
                tv_ydjt.setText(gxBean.getMonthlyAllowance() + "");
                tv_zyj.setText(gxBean.getIncreasePrize() + "");
                tv_nzjt.setText(gxBean.getAnnualAllowance() + "");
                tv_xndyj.setText(gxBean.getRenewedAnnualCommission() + "");
                tv_jxldbj.setText(gxBean.getAwardForAchievementOfContinuationRate() + "");
                tv_jxlpzj.setText(gxBean.getAwardForQualityOfContinuationRate() + "");
                tv_xrzcj.setText(gxBean.getNewcomerSupportAward() + "");
                tv_gryddbjj.setText(gxBean.getIndividualMonthlyBonusForReachingTheTarget() + "");
                tv_grnddbjj.setText(gxBean.getIndividualAnnualBonusForMeetingStandards() + "");
                tv_tdydj.setText(gxBean.getTeamMonthlyAward() + "");
                tv_tdglj.setText(gxBean.getTeamManagementAward() + "");
                tv_tdpyj.setText(gxBean.getTeamTrainingAward() + "");
                tv_sbbt.setText(gxBean.getSocialInsuranceSubsidies() + "");
                tv_sqjkkhj.setText(gxBean.getTotalBeforeTaxPlusDeductions() + "");
                tv_bysqzjkkx.setText(gxBean.getThisMonthPreTaxTransfer() + "");
                tv_sqyfyj.setText(gxBean.getCommissionShallBePaidBeforeTax() + "");
                tv_kkje.setText(gxBean.getTax() + "");
                tv_shjkkhj.setText(gxBean.getTotalAfterTaxPlusDeduction() + "");
                tv_byshzjkkx.setText(gxBean.getAfterTaxTransferThisMonth() + "");
                tv_shyfyj.setText(gxBean.getCommissionShallBePaidAfterTax() + "");
                tv_xzzt.setText(!TextUtils.isEmpty(gxBean.getSalaryStatus()) ? gxBean.getSalaryStatus() : "-");
            } else {
                // This one message gets a dialog with only the right button, which dismisses it.
                // Any other message is shown as a toast.
                if ("暂无佣金数据".equals(commissionInfo.getMessage())) {
                    new MyAlertDialog(this)
                            .setRightText("确定")
                            .setLeftText("noleft")
                            .setContentText(commissionInfo.getMessage())
                            .setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickRight(Dialog dialog, Object object) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickLeft(Dialog dialog, Object object) {
                                }
                            });
                } else {
                    MyToast.show(commissionInfo.getMessage());
                }
                // Runs after either kind of message, so a failed query clears the previous month's
                // figures.
                setTextEmpty();
            }

        }
    }


    //重置
    private void setTextEmpty() {
        // Sets every result field to "-". Each TextView filled in onRequestDataSuccess must also
        // be listed here, or stale values survive an empty result.
        tv_gljgdm.setText("-");
        tv_gljgmc.setText("-");
        tv_yyqdm.setText("-");
        tv_yyqmc.setText("-");
        tv_yybdm.setText("-");
        tv_yybmc.setText("-");
        tv_ywydm.setText("-");
        tv_ywymc.setText("-");
        tv_ywyzj.setText("-");

        tv_zjyj.setText("-");
        tv_ydjt.setText("-");
        tv_zyj.setText("-");
        tv_nzjt.setText("-");
        tv_xndyj.setText("-");
        tv_jxldbj.setText("-");
        tv_jxlpzj.setText("-");
        tv_xrzcj.setText("-");
        tv_gryddbjj.setText("-");
        tv_grnddbjj.setText("-");
        tv_tdydj.setText("-");
        tv_tdglj.setText("-");
        tv_tdpyj.setText("-");
        tv_sbbt.setText("-");
        tv_sqjkkhj.setText("-");
        tv_bysqzjkkx.setText("-");
        tv_sqyfyj.setText("-");
        tv_kkje.setText("-");
        tv_shjkkhj.setText("-");
        tv_byshzjkkx.setText("-");
        tv_shyfyj.setText("-");
        tv_xzzt.setText("-");
    }

    @Override
    public void onRequestDataFaild(int type, Throwable throwable) throws Exception {
        super.onRequestDataFaild(type, throwable);

        // Network failures for any request type close the loading dialog and show the shared error
        // string.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    //设置日期
    private String getTvDate(Date date) {
        // The "yyyy-MM" pattern must stay in step with the substring offsets in the picker
        // callback.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String string = simpleDateFormat.format(date);
        return string;
    }

    //设置开始时间
    private Calendar getStartDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        java.util.Date dateMin = null;
        try {
            // The earliest month the picker offers. It is parsed with the same pattern the picker
            // output uses.
            dateMin = sdf.parse("2022-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        // The Calendar carries the first day of that month at midnight, because the pattern has no
        // day or time.
        startDate.setTime(dateMin);
        return startDate;
    }


    //设置截止时间
    private Calendar getEndDate() {
        // TimeUtil.getNowMonth must return text in "yyyy-MM" form for this parse to succeed. The
        // result caps the picker at the current month.
        String nowMonth = TimeUtil.getNowMonth();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        java.util.Date dateMax = null;
        try {
            dateMax = sdf.parse(nowMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(dateMax);
        return endDate;
    }


    public void initViews() {
        // setup() must be called before addTab on a TabHost that is not hosted by a TabActivity.
        tabHost.setup();

        // Inflating with a root attaches the layout to the tab content view and returns that root.
        // So ll_tab1 and ll_tab2 both refer to the shared content container, and lookups through
        // either search both layouts.
        ll_tab1 = LayoutInflater.from(CommissionGXActivity.this).inflate(R.layout.commission_tab6, tabHost.getTabContentView());
        ll_tab2 = LayoutInflater.from(CommissionGXActivity.this).inflate(R.layout.commission_tab7, tabHost.getTabContentView());

        //tab1
        tv_gljgdm = ll_tab1.findViewById(R.id.tv_gljgdm);
        tv_gljgmc = ll_tab1.findViewById(R.id.tv_gljgmc);
        tv_yyqdm = ll_tab1.findViewById(R.id.tv_yyqdm);
        tv_yyqmc = ll_tab1.findViewById(R.id.tv_yyqmc);
        tv_yybdm = ll_tab1.findViewById(R.id.tv_yybdm);
        tv_yybmc = ll_tab1.findViewById(R.id.tv_yybmc);
        tv_ywydm = ll_tab1.findViewById(R.id.tv_ywydm);
        tv_ywymc = ll_tab1.findViewById(R.id.tv_ywymc);
        tv_ywyzj = ll_tab1.findViewById(R.id.tv_ywyzj);

        //tab2
        tv_zjyj = ll_tab2.findViewById(R.id.tv_zjyj);
        tv_ydjt = ll_tab2.findViewById(R.id.tv_ydjt);
        tv_zyj = ll_tab2.findViewById(R.id.tv_zyj);
        tv_nzjt = ll_tab2.findViewById(R.id.tv_nzjt);
        tv_xndyj = ll_tab2.findViewById(R.id.tv_xndyj);
        tv_jxldbj = ll_tab2.findViewById(R.id.tv_jxldbj);
        tv_jxlpzj = ll_tab2.findViewById(R.id.tv_jxlpzj);
        tv_xrzcj = ll_tab2.findViewById(R.id.tv_xrzcj);
        tv_gryddbjj = ll_tab2.findViewById(R.id.tv_gryddbjj);
        tv_grnddbjj = ll_tab2.findViewById(R.id.tv_grnddbjj);
        tv_tdydj = ll_tab2.findViewById(R.id.tv_tdydj);
        tv_tdglj = ll_tab2.findViewById(R.id.tv_tdglj);
        tv_tdpyj = ll_tab2.findViewById(R.id.tv_tdpyj);
        tv_sbbt = ll_tab2.findViewById(R.id.tv_sbbt);
        tv_sqjkkhj = ll_tab2.findViewById(R.id.tv_sqjkkhj);
        tv_bysqzjkkx = ll_tab2.findViewById(R.id.tv_bysqzjkkx);
        tv_sqyfyj = ll_tab2.findViewById(R.id.tv_sqyfyj);
        tv_kkje = ll_tab2.findViewById(R.id.tv_kkje);
        tv_shjkkhj = ll_tab2.findViewById(R.id.tv_shjkkhj);
        tv_byshzjkkx = ll_tab2.findViewById(R.id.tv_byshzjkkx);
        tv_shyfyj = ll_tab2.findViewById(R.id.tv_shyfyj);
        tv_xzzt = ll_tab2.findViewById(R.id.tv_xzzt);


        // tab01 and tab02 are ids inside the two inflated layouts. setContent finds them in the
        // shared content view.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("基本信息", null).setContent(R.id.tab01));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("薪资信息", null).setContent(R.id.tab02));

        // Wrap-content width lets the tab row size to its titles inside the horizontal scroll
        // view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabHost.getTabWidget().setLayoutParams(layoutParams);
        tabHost.getTabWidget().setDividerDrawable(null);
        // Styles each tab title when the view is first set up. The first tab starts highlighted,
        // matching changeTabColor(0), because the first added tab is the current one.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(12);

            if (i == 0) {
                tv.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                tv.setTextColor(Color.parseColor("#757575"));
            }
            tv.setGravity(Gravity.CENTER);

            // Resizes the framework's title view to its text, keeping the tabs compact.
            tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Maps the tab tag to an index, scrolls the strip back to the start, and recolours the
        // titles.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                // 65535 is outside both cases, so an unknown tag leaves flag unmatched and the
                // second switch does nothing.
                char flag = 65535;
                switch (tag) {
                    case "tab1":
                        flag = 0;
                        break;
                    case "tab2":
                        flag = 1;
                        break;
                }
                switch (flag) {
                    case 0:
                        hsv_tab.smoothScrollTo(0, 0);
                        changeTabColor(0);
                        break;
                    case 1:
                        hsv_tab.smoothScrollTo(0, 0);
                        changeTabColor(1);
                        break;
                }
            }
        });
    }

    //选中Tab栏 字体颜色变化
    private void changeTabColor(int position) {
        // Highlights only the title at position and greys the rest. The same two colours are used
        // in initViews.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == position) {
                tv.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                tv.setTextColor(Color.parseColor("#757575"));
            }
        }
    }
}
