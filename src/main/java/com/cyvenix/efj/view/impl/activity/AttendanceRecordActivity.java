/*
 * Shows a month calendar of the agent's clock-in days, lists the punch entries of the chosen day
 * beneath it, and shows the agent's name, code and avatar in a header. Request 87001 returns one
 * month of records, which are kept in dataBeans. Each reply marks days on the calendar by their
 * mark value and fills the list for the day held in xzData. Clicking a day only looks it up in the
 * data already held. A non-click date change and the year-month picker both set xzData and fetch
 * that month again. Request 87002 loads only the avatar.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AttendanceRecordBean;
import com.cyvenix.efj.modle.MyInfoBean;
import com.cyvenix.efj.presenter.MePresenter;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.TimeAttendanceAdapter;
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

/*
 *
 *考勤記錄
 */

public class AttendanceRecordActivity extends BaseTitleActivity {
    Miui10Calendar miui10Calendar;
    RecyclerView mRecyclerview;
    TextView tv_week;
    TextView tv_year;
    TextView tv_yearmouth;
    TextView tv_name;
    TextView tv_gh;
    CircleImageView qtchuqin;
    /**
     * Ordered Monday first, so a day-of-week value from 1 (Monday) to 7 (Sunday), minus 1, gives
     * the index.
     */
    private final String[] weeks = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
    private SimpleDateFormat simpleDateFormat;
    private Date dateTime;
    private com.cyvenix.efj.modle.AttendanceRecordBean attendanceRecordBean;
    /**
     * Holds the dates whose record has mark "1"; pointList1 holds those with mark "2". Both are
     * rebuilt on every 87001 reply and passed to the calendar together.
     */
    private List<String> pointList = new ArrayList<>();
    private List<String> pointList1 = new ArrayList<>();
    private List<com.cyvenix.efj.modle.AttendanceRecordBean.DataBean> dataBeans = new ArrayList<>();
    private String agentCode, name;
    private PolicyPresenter policyPresenter;
    private MePresenter mMePresenter;
    private LoadingDialog loadingDialog;
    /**
     * Holds the entries of the day on show. After a lookup it is the list object of a DataBean,
     * not a copy.
     */
    private List<com.cyvenix.efj.modle.AttendanceRecordBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Nothing in this class adds to list1, so it serves as the empty list shown for days with no
     * record.
     */
    private List<com.cyvenix.efj.modle.AttendanceRecordBean.DataBean.ListBean> list1 = new ArrayList<>();
    private TimeAttendanceAdapter timeAttendanceAdapter;
    private boolean isShow = true;
    private boolean isShowData = true;
    /**
     * The yyyy-MM-dd date whose entries are shown when a month arrives. It must be set before the
     * first 87001 reply, because that reply calls equals on it.
     */
    private String xzData;
    private int year;
    private int month;

    @Override
    protected String getTitleName() {
        return "考勤记录";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_attendance_record;
    }

    @Override
    protected void initBodyView(View bodyView) {
        loadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);
        mMePresenter = new MePresenter(this);
        agentCode = SPUtils.getString("agentCode", "");
        name = SPUtils.getString("name", "");
        tv_name.setText(name);
        tv_gh.setText(agentCode);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added: the third month gives 2 + 1 = 3, which
        // is sent as "3".
        month = (now.get(Calendar.MONTH) + 1);
        // Both requests are sent together, but the dialog is dismissed only by the 87001 reply or
        // by a failure.
        mMePresenter.myInfo(87002);
        policyPresenter.getClockInRecord(agentCode, String.valueOf(year), String.valueOf(month), 87001);
        loadingDialog.show();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTime = new Date(System.currentTimeMillis());
        miui10Calendar = findViewById(R.id.miui10Calendar);
        miui10Calendar.setDateInterval("1901-01-01", "2099-12-30");

        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date, boolean isClick) {
                // A click picks a day inside the month already loaded, so its entries come from
                // dataBeans without a new request.
                if (isClick) {
                    tv_year.setText(date.localDate.toString());
                    tv_week.setText(weeks[date.localDate.getDayOfWeek() - 1]);
                    tv_yearmouth.setText(date.localDate.getYear() + " / " + date.localDate.getMonthOfYear());
                    isShow = false;
                    // Linear search by date string. The first match wins, and with no match isShow
                    // ends false.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (date.localDate.toString().equals(dataBeans.get(i).getDate())) {
                            list = dataBeans.get(i).getList();
                            isShow = true;
                            break;
                        } else {
                            isShow = false;
                        }
                    }

                    if (isShow) {
                        timeAttendanceAdapter.setList(list);
                    } else {
                        timeAttendanceAdapter.setList(list1);
                    }
                } else {
                    // Any other change, such as swiping to another month, records the new date and
                    // reloads that month. The reply then shows this date's entries.
                    xzData = date.localDate.toString();
                    tv_year.setText(date.localDate.toString());
                    tv_week.setText(weeks[date.localDate.getDayOfWeek() - 1]);
                    tv_yearmouth.setText(date.localDate.getYear() + " / " + date.localDate.getMonthOfYear());
                    policyPresenter.getClockInRecord(agentCode, String.valueOf(date.localDate.getYear()), String.valueOf(date.localDate.getMonthOfYear()), 87001);
                    loadingDialog.show();
                }
            }

            @Override
            public void onCalendarStateChanged(boolean isMonthSate) {

            }

        });

        miui10Calendar.setOnClickDisableDateListener(new OnClickDisableDateListener() {
            @Override
            public void onClickDisableDate(NDate date) {
                MyLog.d("nDate::" + date.localDate);
            }
        });

        miui10Calendar.setInitializeDate(simpleDateFormat.format(dateTime));
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        timeAttendanceAdapter = new TimeAttendanceAdapter(this, list);
        mRecyclerview.setAdapter(timeAttendanceAdapter);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        mRecyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String results) throws Exception {
        super.onRequestDataSuccess(requestCode, results);
        switch (requestCode) {
            case 87001:
                loadingDialog.dismiss();
                attendanceRecordBean = new com.cyvenix.efj.modle.AttendanceRecordBean();
                attendanceRecordBean = (com.cyvenix.efj.modle.AttendanceRecordBean) attendanceRecordBean.toBean(results);
                // Both point lists are cleared before the loop so marks from the previous month
                // are not carried over.
                pointList.clear();
                pointList1.clear();
                dataBeans = attendanceRecordBean.getData();
                if (dataBeans != null && attendanceRecordBean.isSuccess()) {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        // Records with a mark other than "1" or "2" get no calendar mark, but
                        // their entries can still be listed.
                        if ("1".equals(dataBeans.get(i).getMark())) {
                            String date = dataBeans.get(i).getDate();
                            pointList.add(date);
                        } else if ("2".equals(dataBeans.get(i).getMark())) {
                            String date = dataBeans.get(i).getDate();
                            pointList1.add(date);
                        }
                    }

                    isShowData = false;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        // Same lookup as for a click, but keyed on xzData, the date chosen before
                        // the request was sent.
                        if (xzData.equals(dataBeans.get(i).getDate())) {
                            list = dataBeans.get(i).getList();
                            isShowData = true;
                            break;
                        } else {
                            isShowData = false;
                        }
                    }
                    if (isShowData) {
                        timeAttendanceAdapter.setList(list);
                    } else {
                        timeAttendanceAdapter.setList(list1);
                    }

                    miui10Calendar.setPointList(pointList, pointList1);
                } else {
                    MyToast.show(attendanceRecordBean.getMessage());
                }

                break;

            case 87002:
                MyInfoBean.DataBean data;
                MyInfoBean bean = new MyInfoBean();
                bean = (MyInfoBean) bean.toBean(results);
                data = bean.data;
                if (bean.success && data != null) {
                    // If the avatar fails to load, the default head image is shown.
                    Glide.with(this).load(data.avatar).apply(new RequestOptions().error(R.drawable.hme_head_default)).into(qtchuqin);
                } else {
                    toastException(bean.code);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        // Fires for both 87001 and 87002, so a failed avatar request also closes the dialog and
        // shows the network message.
        loadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * The binding routes clicks from three views here, but only tv_yearmouth has a case, so the
     * other two clicks do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yearmouth:
                Calendar calendar = Calendar.getInstance();
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // list may be the list object of a DataBean, so clearing it also empties
                        // that day in dataBeans until the new month replaces it.
                        list.clear();
                        timeAttendanceAdapter.setList(list);
                        Date date1 = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String data = dateFormat.format(date);
                        String data1 = dateFormat.format(date1);
                        // In yyyy-MM-dd the year is characters 0 to 3 and the month characters 5
                        // and 6, so the month goes out zero-padded, e.g. "07", unlike the unpadded
                        // value from initBodyView.
                        String substring = data.substring(0, 4);
                        String substring1 = data.substring(5, 7);
                        // If the picked value formats to today's date, the calendar jumps to
                        // today. Otherwise it jumps to the first day of the picked month, and that
                        // day becomes xzData.
                        if (data1.equals(data)) {
                            policyPresenter.getClockInRecord(agentCode, substring, substring1, 87001);
                            miui10Calendar.jumpDate(data);
                            xzData = data;
                            loadingDialog.show();
                        } else {
                            String qqData = substring + "-" + substring1 + "-" + "01";
                            policyPresenter.getClockInRecord(agentCode, substring, substring1, 87001);
                            miui10Calendar.jumpDate(qqData);
                            xzData = qqData;
                            loadingDialog.show();
                        }
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                // The picker opens on the current date.
                pvTime.setDate(calendar);
                pvTime.show();
                break;
        }

    }
}
