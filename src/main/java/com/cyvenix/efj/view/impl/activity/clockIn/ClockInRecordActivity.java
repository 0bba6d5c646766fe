/*
 * Shows the signed-in agent's attendance records for a chosen day, with the name, agent code and
 * avatar taken from saved preferences. A calendar and a year-month picker choose the day. Each day
 * change shows the loading dialog and asks the presenter for that day's records under request code
 * 87001. The presenter replies through onRequestDataSuccess or onRequestDataFaild, which match on
 * that code, dismiss the dialog, and then either refresh the shared list adapter or show an error
 * toast. No fetch is made while the presenter or the dialog, both created in initView, is still
 * null.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;
import com.cyvenix.efj.presenter.ClockInPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.clockIn.ClockInRecordAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.necer.MyLog;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnClickDisableDateListener;
import com.lorrito.loadingdialog.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClockInRecordActivity extends BaseTitleActivity {

    TextView tv_week;
    TextView tv_year;
    CircleImageView qtchuqin;
    TextView tv_yearmouth;
    RecyclerView mRecyclerview;
    TextView tv_name;
    TextView tv_gh;
    Miui10Calendar miui10Calendar;
    /**
     * Ordered Monday first to fit a day-of-week value from 1 for Monday to 7 for Sunday, read with
     * a minus-one offset; 7 maps to index 6, the last entry.
     */
    private final String[] weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
    private SimpleDateFormat simpleDateFormat;
    private Date dateTime;
    /**
     * xzData holds the selected day as text and is the value each calendar-driven record request
     * sends.
     */
    private String xzData, agentCode, name;


    private ClockInPresenter clockInPresenter;
    private LoadingDialog mLoadingDialog;
    private ClockInPointBean clockInPointBean;
    /**
     * Handed to the adapter at setup; a response later assigns the new list here and passes it to
     * updateData rather than filling this original list.
     */
    private List<ClockInPointBean.DataBean> dataBeans=new ArrayList<>();
    private boolean isShow=true;
    private ClockInRecordAdapter clockInRecordAdapter;
    private boolean isShowData=true;
    private int year,month;
    @Override
    protected void initBodyView(View view) {
        agentCode = SPUtils.getString("agentCode", "");
        name = SPUtils.getString("name", "");
        tv_name.setText(name);
        tv_gh.setText(agentCode);
        Glide.with(this)
                .load(SPUtils.getString("avatar", ""))
                .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                .into(qtchuqin);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so adding 1 gives the usual 1–12 month number.
        month = calendar.get(Calendar.MONTH) + 1;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTime = new Date(System.currentTimeMillis());

        miui10Calendar = findViewById(R.id.miui10Calendar);
        //可设置可滚动时间
        miui10Calendar.setDateInterval("1901-01-01", "2099-12-30");
        //滚动回调
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate nDate, boolean isClick) {
                // Clicked and scrolled changes are treated the same: the headers are redrawn from
                // the new day and its records are fetched.
                if (isClick) {
                    xzData = nDate.localDate.toString();
                    tv_year.setText(nDate.localDate.toString());
                    tv_week.setText(weeks[nDate.localDate.getDayOfWeek() - 1]);
                    // The month is not zero-padded, so the ninth month shows as "9".
                    tv_yearmouth.setText(nDate.localDate.getYear() + " / " + nDate.localDate.getMonthOfYear());
                    // Both objects come from initView; a change that arrives before that only
                    // updates the headers and fetches nothing.
                    if (clockInPresenter != null && mLoadingDialog != null) {
                        mLoadingDialog.show();
                        clockInPresenter.getClockInRecord(xzData, 87001);
                    }
                } else {
                    xzData = nDate.localDate.toString();
                    tv_year.setText(nDate.localDate.toString());
                    tv_week.setText(weeks[nDate.localDate.getDayOfWeek() - 1]);
                    tv_yearmouth.setText(nDate.localDate.getYear() + " / " + nDate.localDate.getMonthOfYear());
                    if (clockInPresenter != null && mLoadingDialog != null) {
                        mLoadingDialog.show();
                        clockInPresenter.getClockInRecord(xzData, 87001);
                    }
                }
            }

            @Override
            public void onCalendarStateChanged(boolean isMonthCalendar) {
            }
        });
        //被禁用日期的回调
        miui10Calendar.setOnClickDisableDateListener(new OnClickDisableDateListener() {
            @Override
            public void onClickDisableDate(NDate nDate) {
                MyLog.d("nDate::" + nDate.localDate);
            }
        });
        // Opens the calendar on today, formatted as yyyy-MM-dd like the interval bounds above.
        miui10Calendar.setInitializeDate(simpleDateFormat.format(dateTime));
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter shares dataBeans, which stays empty until the first successful response.
        clockInRecordAdapter = new ClockInRecordAdapter(this,dataBeans);
        mRecyclerview.setAdapter(clockInRecordAdapter);
        mRecyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load sends TimeUtil's current time string in place of a calendar-selected day.
        if (clockInPresenter != null && mLoadingDialog != null) {
            mLoadingDialog.show();
            clockInPresenter.getClockInRecord(TimeUtil.getNowTime(), 87001);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        clockInPresenter = new ClockInPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Only the year-month header id is handled here; it builds and shows a fresh picker on each
     * click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yearmouth:
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //获得当前系统时间
                        Date dNow = new Date();
                        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = ft.format(date);
                        String dateStringNow = ft.format(dNow);
                        //选择当前时间后进行的操作
                        String year = dateString.substring(0, 4);
                        String month = dateString.substring(5, 7);
                        // If the formatted pick equals today's date, the calendar jumps to that
                        // day; otherwise it jumps to day 01 of the picked year and month.
                        if (!dateStringNow.equals(dateString)) {
                            dateString = year + "-" + month + "-" + "01";
                            // This handler sends no request itself; it only moves the calendar and
                            // records the day in xzData.
                            miui10Calendar.jumpDate(dateString);
                            xzData = dateString;
                        } else {
                            miui10Calendar.jumpDate(dateString);
                            xzData = dateString;
                        }
                    }
                }).setType(new boolean[]{true, true, false, false, false, false}).setCancelColor(getResources().getColor(R.color.c1)).setSubmitColor(getResources().getColor(R.color.c1)).build();
                //以当前时间初始化选择器
                Calendar calendar = Calendar.getInstance();
                // Starts the picker at the current month.
                pvTime.setDate(calendar);
                pvTime.show();
                break;
        }
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String back) throws Exception {
        super.onRequestDataSuccess(requestCode, back);
        // Only 87001 responses are handled here; any other code goes to the base class alone.
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            // An empty body is reported as a network error before any parsing is tried.
            if (back == null || "".equals(back)) {
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                return;
            }
            // A failed parse, a false success flag or missing data all end in the same retry toast
            // and leave the list as it was.
            clockInPointBean = (ClockInPointBean) new ClockInPointBean().toBean(back);
            if (clockInPointBean == null || !clockInPointBean.isSuccess() || clockInPointBean.getData() == null) {
                MyToast.show("查询签到记录失败，请重试");
                return;
            }
            dataBeans = clockInPointBean.getData();
            clockInRecordAdapter.updateData(dataBeans);

        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);
        // The dialog is dismissed only for 87001, but the network error toast appears for every
        // failed request code.
        if (requestCode == 87001 && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_clockin_record;
    }

    @Override
    protected String getTitleName() {
        return "考勤记录";
    }


}
