/*
 * Shows a paged, pull-to-refresh list of past attendance records for the agent code stored in
 * preferences. initBodyView sends the first query and builds the list. The refresh and load-more
 * listeners set flipCode and pagingState before querying again. onRequestDataSuccess then reads
 * pagingState to decide whether the reply replaces the adapter's list, is appended to it, or is
 * the first load. Empty results and failures close any pending refresh or load-more animation.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AttendanceBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.AttendancePunchRecordAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AttendancePunchRecordActivity extends BaseTitleActivity {

    /**
     * Not assigned in this class, yet used without a null check, so this and the next two fields
     * must be bound before initBodyView runs.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout sr_aRecord;
    LinearLayout ll_service_his;
    private PolicyPresenter policyPresenter;
    private AttendanceBean attendanceBean;
    private List<AttendanceBean.DataBean> attendanceBeanData;
    private AttendancePunchRecordAdapter serviceRecordQueryAdapter;
    private String agentCode;
    /**
     * Compared only with pages. It is reset to 1 on refresh and raised by one on each load-more
     * swipe.
     */
    private int flipCode = 1;//操作标记  默认值为1
    /**
     * Empty until the first swipe, so the initial reply takes the last branch in
     * onRequestDataSuccess. Afterwards it keeps the value of the last gesture.
     */
    private String pagingState = "";//分页记录
    private String onePageNum = "10";//每页显示记录数
    /**
     * Taken from getLimit() of the last non-empty reply. It stays 0 until then, so a load-more
     * before any data goes straight to the no-more-data toast (flipCode 2 > 0).
     */
    private int pages;
    private LoadingDialog mLoadingDialog;

    @Override
    protected String getTitleName() {
        return "历史考勤管理记录";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initBodyView(View bodyView) {
        policyPresenter=new PolicyPresenter(this);
        mLoadingDialog=new LoadingDialog(this);
        agentCode= SPUtils.getString("agentCode","");
        // The request goes out before initAttendanceAdapter creates the adapter, and the success
        // handler relies on serviceRecordQueryAdapter being set by the time the reply arrives.
        policyPresenter.queryClockInRecord(agentCode,"1",87001);
        mLoadingDialog.show();
        initAttendanceAdapter();
    }

    private void initAttendanceAdapter() {
        attendanceBeanData=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                flipCode = 1;
                pagingState = "Refresh";
                policyPresenter.queryClockInRecord(agentCode,"1",87001);
            }
        });
        //上拉加载更多数据
        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pages = 3, swipes take flipCode to 2 and then 3, and each sends a query.
                // The next swipe makes it 4, so only the toast shows and the footer closes at
                // once.
                flipCode++;
                pagingState="Loadmore";
                if(flipCode <= pages){//未超过最大页数才允许加载更多
                    policyPresenter.queryClockInRecord(agentCode,"1",87001);
                }
                if (flipCode > pages){
                    Toast.makeText(AttendancePunchRecordActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadmore(0);
                }
            }

        });
        // The adapter starts with the empty list created above; data reaches it later only through
        // setList and addList.
        serviceRecordQueryAdapter =new AttendancePunchRecordAdapter(attendanceBeanData,this);
        recyclerView.setAdapter(serviceRecordQueryAdapter);


    }

    @Override
    public void onRequestDataSuccess(int requestCode, String results) throws Exception {
        super.onRequestDataSuccess(requestCode, results);
        switch (requestCode){
            case 87001:
                mLoadingDialog.dismiss();
                attendanceBean=new AttendanceBean();
                // The parsed result replaces the instance built on the previous line, which serves
                // only as the receiver for toBean.
                attendanceBean= (AttendanceBean) attendanceBean.toBean(results);
                if (attendanceBean.getData()!=null&&attendanceBean.isSuccess()){
                    attendanceBeanData=attendanceBean.getData();
                    // A successful reply with no rows shows the empty-state view and ends both
                    // animations as failed.
                    if (attendanceBeanData!=null&&attendanceBeanData.size()!=0){
                        ll_service_his.setVisibility(View.GONE);
                        pages=attendanceBean.getLimit();
                        if (pagingState.equals("Refresh")){//下拉刷新
                            serviceRecordQueryAdapter.setList(attendanceBeanData);
                            sr_aRecord.finishRefresh(true);
                        }else if (pagingState.equals("Loadmore")){//加载更多
                            serviceRecordQueryAdapter.addList(attendanceBeanData,"1");
                            sr_aRecord.finishLoadmore(true);
                        }else {
                            // First load: no refresh or load-more animation is pending, so nothing
                            // needs finishing here.
                            serviceRecordQueryAdapter.addList(attendanceBeanData,"2");
                        }
                    }else {
                        ll_service_his.setVisibility(View.VISIBLE);
                        sr_aRecord.finishRefresh(false);
                        sr_aRecord.finishLoadmore(false);
                    }
                }else {
                    // Covers a missing data list or a false success flag; the server's message is
                    // shown as given.
                    MyToast.show(attendanceBean.getMessage());
                    sr_aRecord.finishRefresh(false);
                    sr_aRecord.finishLoadmore(false);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        // Runs for any request code, closing the dialog and both animations so the list can be
        // swiped again.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        sr_aRecord.finishRefresh(false);
        sr_aRecord.finishLoadmore(false);
    }

}
