/*
 * Lets the user choose filters for service records and hands them back to the screen that opened
 * it. The filters are a service type from three buttons, an optional start and end date from date
 * pickers, and service-content tags shown in a TagFlowLayout. The tags come from PolicyPresenter:
 * initBodyView fires request 87001 and onRequestDataSuccess fills the tags. Click handlers, picker
 * callbacks and the tag listener all write to the same filter fields, and the query button reads
 * them, checks the dates and returns them through setResult. In every button group, an #EA6C01
 * fill with white text marks the chosen button, and a white fill with #EA6C01 text marks the
 * others.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.QueryServiceContentBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.QueryServiceContentAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 服务记录筛选
 */
public class ServiceRecordScreeningActivity extends BaseTitleActivity {

    @BindView(R.id.id_flowlayout2)
    TagFlowLayout flowLayout2;
    @BindView(R.id.btn_submit_bc1)
    Button btn_submit_bc1;
    @BindView(R.id.btn_submit_bc2)
    Button btn_submit_bc2;
    @BindView(R.id.btn_submit_bc3)
    Button btn_submit_bc3;
    @BindView(R.id.btn_fw_bc1)
    Button btn_fw_bc1;
    @BindView(R.id.btn_fw_bc2)
    Button btn_fw_bc2;
    @BindView(R.id.btn_fw_bc3)
    Button btn_fw_bc3;
    @BindView(R.id.btn_query)
    Button btn_query;
    @BindView(R.id.btn_fwnr_bc)
    Button btn_fwnr_bc;

    /**
     * Built again on each query tap and passed to setResult as the result data.
     */
    private Intent intent;
    private PolicyPresenter mPolicyPresenter;
    private TimePickerView timePickerView;
    private LoadingDialog mLoadingDialog;

    /**
     * Tag data from the last successful 87001 response; setAdapter and the tag listener index into
     * it by position.
     */
    List<QueryServiceContentBean.DataBean> dataBeanList;

    /**
     * Comma-joined names of the selected tags, or empty; the query button sends this as the
     * standardContentName extra.
     */
    private StringBuilder standardContentName = new StringBuilder();
    private StringBuilder standardContentId = new StringBuilder();

    /**
     * Text of the chosen type button; empty when btn_submit_bc1 is chosen, which is also the
     * starting state.
     */
    private String servicetype = "";
    /**
     * yyyy-MM-dd strings from getTime, or empty when no date is chosen or the picked date was
     * rejected.
     */
    private String servicetimestart = "";
    private String servicetimeend = "";

    @Override
    protected void initBodyView(View bodyView) {
        // The loading dialog is shown right after the request is sent, and it is dismissed in both
        // onRequestDataSuccess and onRequestDataFaild.
        mPolicyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        mPolicyPresenter.queryCustomerServiceContent(87001);
        mLoadingDialog.show();
        ((GradientDrawable) btn_submit_bc1.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_submit_bc1.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_submit_bc2.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_submit_bc2.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_submit_bc3.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_submit_bc3.setTextColor(Color.parseColor("#EA6C01"));

        ((GradientDrawable) btn_fw_bc1.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_fw_bc1.setTextColor(Color.parseColor("#FFFFFF"));
        ((GradientDrawable) btn_fw_bc2.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_fw_bc2.setTextColor(Color.parseColor("#EA6C01"));
        ((GradientDrawable) btn_fw_bc3.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        btn_fw_bc3.setTextColor(Color.parseColor("#EA6C01"));

        ((GradientDrawable) btn_fwnr_bc.getBackground()).setColor(Color.parseColor("#EA6C01"));
        btn_fwnr_bc.setTextColor(Color.parseColor("#FFFFFF"));

    }

    @OnClick({R.id.btn_submit_bc1,R.id.btn_submit_bc2,R.id.btn_submit_bc3,
            R.id.btn_fw_bc1,R.id.btn_fw_bc2,R.id.btn_fw_bc3,R.id.btn_query,
            R.id.btn_fwnr_bc
    })
    public void onClick(View view) {
        // Every case sets the colors of its button group and the matching filter field. Only
        // btn_query leaves this screen.
        switch (view.getId()) {
            case R.id.btn_fwnr_bc:
                // Sets a fresh adapter over the loaded tags, marks this button as chosen and
                // empties the content-name filter.
                setAdapter(dataBeanList);
                btn_fwnr_bc.setTextColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_fwnr_bc.getBackground()).setColor(Color.parseColor("#EA6C01"));
                standardContentName = new StringBuilder();
                standardContentName.append("");
                break;
            case R.id.btn_submit_bc1:
                ((GradientDrawable) btn_submit_bc1.getBackground()).setColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_submit_bc2.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_submit_bc3.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_submit_bc1.setTextColor(Color.parseColor("#FFFFFF"));
                btn_submit_bc2.setTextColor(Color.parseColor("#EA6C01"));
                btn_submit_bc3.setTextColor(Color.parseColor("#EA6C01"));
                servicetype = "";
                break;
            case R.id.btn_submit_bc2:
                ((GradientDrawable) btn_submit_bc1.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_submit_bc2.getBackground()).setColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_submit_bc3.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_submit_bc1.setTextColor(Color.parseColor("#EA6C01"));
                btn_submit_bc2.setTextColor(Color.parseColor("#FFFFFF"));
                btn_submit_bc3.setTextColor(Color.parseColor("#EA6C01"));
                // The filter value is the button's visible label.
                servicetype = btn_submit_bc2.getText().toString();
                break;
            case R.id.btn_submit_bc3:
                ((GradientDrawable) btn_submit_bc1.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_submit_bc2.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_submit_bc3.getBackground()).setColor(Color.parseColor("#EA6C01"));
                btn_submit_bc1.setTextColor(Color.parseColor("#EA6C01"));
                btn_submit_bc2.setTextColor(Color.parseColor("#EA6C01"));
                btn_submit_bc3.setTextColor(Color.parseColor("#FFFFFF"));
                servicetype = btn_submit_bc3.getText().toString();
                break;
            case R.id.btn_fw_bc1:
                ((GradientDrawable) btn_fw_bc1.getBackground()).setColor(Color.parseColor("#EA6C01"));
                ((GradientDrawable) btn_fw_bc2.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                ((GradientDrawable) btn_fw_bc3.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                btn_fw_bc1.setTextColor(Color.parseColor("#FFFFFF"));
                btn_fw_bc2.setTextColor(Color.parseColor("#EA6C01"));
                btn_fw_bc3.setTextColor(Color.parseColor("#EA6C01"));
                // The first time button clears both dates, so the query is not limited by date.
                servicetimestart = "";
                servicetimeend = "";

                break;
            case R.id.btn_fw_bc2:
                // Each tap builds and shows a new picker set to the current day. The value is
                // stored only when the listener fires.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        servicetimestart = getTime(date);
                        // If TimeUtil.compareNowTime returns true, the pick is undone: the label
                        // and the field are cleared and a toast says the start may not be later
                        // than now. Highlight colors are left unchanged in that case.
                        if (TimeUtil.compareNowTime(servicetimestart)) {
                            btn_fw_bc2.setText("");
                            servicetimestart = "";
                            MyToast.show("开始时间不得晚于当前时间");
                        } else {
                            btn_fw_bc2.setText(servicetimestart);
                            btn_fw_bc2.setTextColor(Color.parseColor("#FFFFFF"));
                            btn_fw_bc1.setTextColor(Color.parseColor("#EA6C01"));
                            ((GradientDrawable) btn_fw_bc1.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                            ((GradientDrawable) btn_fw_bc2.getBackground()).setColor(Color.parseColor("#EA6C01"));
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.btn_fw_bc3:
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Same flow as the start picker, but for the end date and its own toast.
                        servicetimeend = getTime(date);
                        if (TimeUtil.compareNowTime(servicetimeend)) {
                            btn_fw_bc3.setText("");
                            servicetimeend = "";
                            MyToast.show("结束时间不得晚于当前时间");
                        } else {
                            btn_fw_bc3.setText(servicetimeend);
                            btn_fw_bc1.setTextColor(Color.parseColor("#EA6C01"));
                            btn_fw_bc3.setTextColor(Color.parseColor("#FFFFFF"));
                            ((GradientDrawable) btn_fw_bc1.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                            ((GradientDrawable) btn_fw_bc3.getBackground()).setColor(Color.parseColor("#EA6C01"));
                        }

                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.btn_query:

                // With either date empty, the dates are not compared and the filters are returned
                // at once with result code 1. For example, a start date with an empty end date
                // goes straight through.
                if (servicetimestart.equals("") || servicetimeend.equals("")) {
                    intent = new Intent(this, ServiceRecordQueryActivity.class);
                    intent.putExtra("servicetype", servicetype);
                    intent.putExtra("servicetimestart", servicetimestart);
                    intent.putExtra("servicetimeend", servicetimeend);
                    intent.putExtra("standardContentName", standardContentName.toString());
                    setResult(1, intent);
                    this.finish();
                } else {
                    // Both dates are set, so TimeUtil.compareTwoTime must return true before the
                    // screen closes. Otherwise a toast says the end may not be earlier than the
                    // start, and the screen stays open.
                    boolean compareTime = TimeUtil.compareTwoTime(servicetimestart, servicetimeend);
                    if (!compareTime) {
                        MyToast.show("结束时间不得早于开始时间");
                    } else {
                        intent = new Intent(this, ServiceRecordQueryActivity.class);
                        intent.putExtra("servicetype", servicetype);
                        intent.putExtra("servicetimestart", servicetimestart);
                        intent.putExtra("servicetimeend", servicetimeend);
                        intent.putExtra("standardContentName", standardContentName.toString());
                        setResult(1, intent);
                        this.finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        // The super call runs before the request code is checked.
        super.onRequestDataSuccess(requestCode, data);
        switch (requestCode) {
            case 87001:
                // Dismissed before parsing, so the dialog closes even if the response reports a
                // failure.
                mLoadingDialog.dismiss();
                QueryServiceContentBean bean = (QueryServiceContentBean) new QueryServiceContentBean().toBean(data);
                // The tags are shown only if the data is non-null and isSuccess is true; otherwise
                // the server's message is shown as a toast.
                if (bean.getData() != null && bean.isSuccess()) {
                    dataBeanList = bean.getData();
                    setAdapter(dataBeanList);
                } else {
                    MyToast.show(bean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        // Handles any request code the same way: close the dialog and show the network-error
        // string.
        super.onRequestDataFaild(requestCode, e);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Makes a new adapter over the given list and attaches a selection listener that rebuilds the
     * name and id filters from the selected positions.
     */
    private void setAdapter(List<QueryServiceContentBean.DataBean> dataBeanList) {
        QueryServiceContentAdapter sendServiceContentAdapter = new QueryServiceContentAdapter(ServiceRecordScreeningActivity.this, dataBeanList);
        flowLayout2.setAdapter(sendServiceContentAdapter);
        flowLayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each selected tag adds its name and id, each followed by a comma. For example,
                // tags "A" and "C" give "A," and "C-id,", and the trailing comma is then cut to
                // give "A" and "C".
                StringBuilder s1 = new StringBuilder();
                StringBuilder s2 = new StringBuilder();
                // Positions are read in the order the set returns them, and that order sets the
                // order in the joined strings.
                for (Integer integer : selectPosSet) {
                    s1.append(dataBeanList.get(integer).getServiceContentName());
                    s1.append(",");
                    s2.append(dataBeanList.get(integer).getId());
                    s2.append(",");
                }
                if (s1.length() > 0 && s2.length() > 0) {
                    standardContentName = new StringBuilder(s1.substring(0, s1.length() - 1));
                    standardContentId = new StringBuilder(s2.substring(0, s2.length() - 1));
                } else if (s2.length() == 0) {
                    standardContentName = new StringBuilder(s1);
                    standardContentId = new StringBuilder(s2);
                }
                // Any joined name other than exactly 不限, including an empty one, removes the
                // highlight from btn_fwnr_bc.
                if (!standardContentName.toString().equals("不限")) {
                    btn_fwnr_bc.setTextColor(Color.parseColor("#EA6C01"));
                    ((GradientDrawable) btn_fwnr_bc.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                }

            }
        });

    }


    /**
     * Formats the date as zero-padded year-month-day joined by hyphens and drops the time of day.
     * These strings are the ones TimeUtil compares.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected int getBodyViewResLayout() {
        // The layout must contain every id bound with @BindView, or the binding fails.
        return R.layout.activity_service_record_screening;
    }

    @Override
    protected String getTitleName() {
        return "服务记录查询";
    }


}
