/*
 * Lets the user pick another customer to merge the current one into, showing a paged, searchable
 * list inside a pull-to-refresh layout. The current customer's id and name come from the launching
 * intent. Every list query goes through the presenter with request code 87001, and the shared
 * pagingState field tells onRequestDataSuccess whether to replace the adapter's rows (refresh,
 * search) or append them (load more, first load). flipCode holds the current page and pages holds
 * the total, and both are overwritten by each non-empty successful response. The submit button
 * asks for confirmation and sends a merge request with code 87002, whose success sets result 13
 * and closes the screen.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.ConsolidateBean;
import com.cyvenix.efj.modle.OldCustomerBean;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.MergeNewUsersAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并新客户
 */
public class MergeNewUsersActivity extends BaseTitleActivity {
    RecyclerView recyclerView;
    Button btn_submit;
    RelativeLayout ll_service_his;
    EditText et_search;
    SmartRefreshLayout sr_aRecord;
    private LoadingDialog mLoadingDialog;
    /**
     * customerId and fullName describe the customer being merged and come from the intent;
     * newCustomerId and newName are filled from the adapter's selection when submit is pressed.
     */
    private String agentCode, customerId, newCustomerId, fullName, newName;
    private MergeNewUsersAdapter mergeNewUsersAdapter;
    private List<OldCustomerBean.DataBean> dataBeans = new ArrayList<>();
    private CustomerlistPresenter customerlistPresenter;
    private OldCustomerBean oldCustomerBean;
    private ConsolidateBean consolidateBean;
    private String name = "";

    /**
     * One-based page number sent with each list query; it is incremented on load-more, reset to 1
     * on refresh or search, and replaced by the response's limit value after a non-empty success.
     */
    private int flipCode = 1;
    /**
     * Kind of the outstanding list query: "Refresh", "Loadmore", "Mohuquery" for a keyword search,
     * or empty for the first load; it decides whether results replace or append and which layout
     * animation gets finished.
     */
    private String pagingState = "";
    /**
     * Page size, passed as a string to every query.
     */
    private String onePageNum = "20";
    /**
     * Total page count parsed from the response marker; load-more stops once flipCode passes it,
     * and it stays 0 until the first non-empty success.
     */
    private int pages;

    @Override
    protected String getTitleName() {
        return "合并新客户";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_merge_new_users;
    }

    @Override
    protected void initBodyView(View view) {
        // agentCode is read from shared preferences and is empty if it was never saved.
        customerId = getIntent().getStringExtra("customerId");
        fullName = getIntent().getStringExtra("fullName");
        agentCode = SPUtils.getString("agentCode", "");
        mLoadingDialog = new LoadingDialog(this);
        customerlistPresenter = new CustomerlistPresenter(this);
        //初始化列表
        initRecycleView();
        //查询
        customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", 87001);
        // The dialog stays up until the 87001 response or a failure dismisses it; because
        // pagingState is still empty, this first page is appended to the empty list.
        mLoadingDialog.show();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; the method returns false, so
                // the event is not consumed and default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (dataBeans != null) {
                        dataBeans.clear();
                    }
                    // Marks a keyword search so the response replaces the list instead of
                    // appending to it.
                    pagingState = "Mohuquery";
                    String keyword = et_search.getText().toString();
                    searchOldCustomer(keyword);
                    // The keyboard is toggled and then explicitly hidden through the search
                    // field's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
                }
                return false;
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mergeNewUsersAdapter = new MergeNewUsersAdapter(this, dataBeans);
        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with the current search text, so a refresh
                // keeps the active keyword filter.
                flipCode = 1;
                pagingState = "Refresh";
                customerlistPresenter.queryNewdCustomer(agentCode, et_search.getText().toString(), String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", 87001);
            }
        });
        recyclerView.setAdapter(mergeNewUsersAdapter);
        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page counter advances before the bound check: with pages 3 and flipCode 3,
                // it becomes 4, no request is sent, the toast shows and the load-more animation
                // ends at once.
                flipCode++;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    customerlistPresenter.queryNewdCustomer(agentCode, et_search.getText().toString(), String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", 87001);
                }
                if (flipCode > pages) {
                    Toast.makeText(MergeNewUsersActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore(0);
                }
            }
        });
    }


    /* *****************************  重新查询第一页    ****************************** */
    private void searchOldCustomer(String s) {
        flipCode = 1;
        // The literal page 1 matches the flipCode reset just above.
        customerlistPresenter.queryNewdCustomer(agentCode, s, String.valueOf(1), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", 87001);
        mLoadingDialog.show();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        switch (requestCode) {
            case 87001:
                // The dialog is dismissed for every list response, whether it succeeds or not.
                mLoadingDialog.dismiss();
                oldCustomerBean = (OldCustomerBean) new OldCustomerBean().toBean(result);
                // A missing data list or an unsuccessful flag shows the server message and ends
                // both layout animations as failed, leaving the current rows unchanged.
                if (oldCustomerBean.getData() == null || !oldCustomerBean.isSuccess()) {
                    MyToast.show(oldCustomerBean.getMessage());
                    sr_aRecord.finishRefresh(false);
                    sr_aRecord.finishLoadmore(false);
                } else {
                    // An empty page reveals the empty-state layout but leaves the adapter rows,
                    // pages and flipCode as they were.
                    if (oldCustomerBean.getData().isEmpty()) {
                        ll_service_his.setVisibility(View.VISIBLE);
                        sr_aRecord.finishRefresh(true);
                        sr_aRecord.finishLoadmore(true);
                    } else {
                        ll_service_his.setVisibility(View.GONE);
                        dataBeans = oldCustomerBean.getData();
                        // The marker is parsed as the total page count; a non-numeric or null
                        // marker throws NumberFormatException out of this method.
                        pages = Integer.valueOf(oldCustomerBean.getMarker());
                        // The page counter is taken from the response's limit field, so the next
                        // load-more increments from the page the server reports.
                        flipCode = oldCustomerBean.getLimit();
                        // Refresh and search replace the adapter rows, while load-more and the
                        // initial load append; only refresh and load-more end a layout animation,
                        // because a search is not started from the layout.
                        if (pagingState.equals("Refresh")) {
                            mergeNewUsersAdapter.initList(dataBeans);
                            sr_aRecord.finishRefresh(true);
                        } else if (pagingState.equals("Loadmore")) {
                            mergeNewUsersAdapter.addList(dataBeans);
                            sr_aRecord.finishLoadmore(true);
                        } else if (pagingState.equals("Mohuquery")) {
                            mergeNewUsersAdapter.initList(dataBeans);
                        } else {
                            mergeNewUsersAdapter.addList(dataBeans);
                        }
                    }
                }
                break;
            case 87002:
                // Merge response: on success the message is shown, result code 13 is set for the
                // caller and the activity finishes; on failure only the message is shown and the
                // screen stays open.
                consolidateBean = (ConsolidateBean) new ConsolidateBean().toBean(result);
                if (consolidateBean == null || !consolidateBean.isSuccess()) {
                    MyToast.show(consolidateBean.getMessage());
                } else {
                    MyToast.show(consolidateBean.getMessage());
                    setResult(13, new Intent(this, CustomeraFileFragment.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        mLoadingDialog.dismiss();
        if (pagingState.equals("Refresh")) {
            sr_aRecord.finishRefresh(false);
        } else if (pagingState.equals("Loadmore")) {
            // A failed load-more rolls flipCode back so the next attempt requests the same page
            // again; a failed refresh or search leaves it unchanged.
            flipCode--;
            sr_aRecord.finishLoadmore(false);
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }


    /**
     * The selection comes from the adapter, and an empty id means no customer was picked.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                newCustomerId = mergeNewUsersAdapter.getSelectedId();
                newName = mergeNewUsersAdapter.getNewName();
                if (TextUtils.isEmpty(newCustomerId)) {
                    MyToast.show("请选择合并的客户");
                } else {
                    // The merge request is sent only when the dialog's right button is pressed;
                    // the left button does nothing, and touching outside does not cancel the
                    // dialog.
                    new MyAlertDialog(this).setCanceledOnTouchOut(false)
                            .setContentText("确定要合并" + fullName + "与" + newName + "的信息吗？")
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickRight(Dialog dialog, Object obj) {
                                    customerlistPresenter.consolidateCustomer(customerId, newCustomerId, 87002);
                                }
                                @Override
                                public void clickLeft(Dialog dialog, Object obj) {
                                }
                            });
                }
                break;
            case R.id.search_delete:
                // Clearing the field alone does not re-query, so the list keeps the last results
                // until a search or refresh.
                et_search.setText("");
                break;
        }
    }

}
