/*
 * Lists history reports filtered by customer name, with pull-to-refresh and page-by-page loading,
 * plus a suggestion list of names searched before. A refresh or a new search requests the first
 * page under 87001, which rebuilds the adapter's data and sets marker; load-more requests from
 * marker under 87002 and appends. Searched names are saved in HistoryReportDao and shown, filtered
 * by the current text, while the search box has focus. A long press confirms and deletes a report
 * under 87003, then the first page is reloaded; onNetOk closes the loading dialog shown before
 * requests.
 */
package com.cyvenix.efj.view.impl.activity.report;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.PolicyMedicalListBea;
import com.cyvenix.efj.modle.db.HistoryReportDao;
import com.cyvenix.efj.presenter.HistoryReportPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.HistoryReportAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.MyTextWatcher;
import com.lorrito.loadingdialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史上报记录：按客户姓名查询（分页），长按删除；搜索过的姓名存在本地（HistoryReportDao）作为搜索提示
 */
public class HistoryReportActivity extends BaseTitleActivity {

    /**
     * Page size sent with every list request.
     */
    private static final int LIMIT = 20;

    EditText et_search;
    ImageView search_delete;
    ListView lv_history;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout relaNoData;

    private HistoryReportPresenter mPresenter;
    private HistoryReportDao mHistoryReportDao;
    private HistoryReportAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private List<String> mHistorys = new ArrayList<>();
    private ArrayAdapter<String> mHistoryAdapter;
    //当前查询的客户姓名，空为全部
    private String mCustomerName = "";
    //下一页的起始标记，-1表示没有更多
    private int marker = 0;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_history_report;
    }

    @Override
    protected String getTitleName() {
        return "历史报告";
    }

    @Override
    protected void initBodyView(View bodyView) {
        mPresenter = new HistoryReportPresenter(this);
        mHistoryReportDao = new HistoryReportDao(this);
        mLoadingDialog = new LoadingDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initSearch();
        // Once marker is negative, load more just closes the spinner without sending a request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (marker < 0) {
                    refreshlayout.finishLoadMore();
                } else {
                    requestData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mLoadingDialog.show();
        requestData(false);
    }

    private void initSearch() {
        // The ArrayAdapter wraps mHistorys itself, so showHistory only edits that list and calls
        // notifyDataSetChanged.
        mHistoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mHistorys);
        lv_history.setAdapter(mHistoryAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggestion fills the box and searches at once. setText fires the text
                // watcher, which refreshes the suggestions before search() hides them.
                et_search.setText(mHistorys.get(position));
                search();
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showHistory(hasFocus);
            }
        });
        et_search.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text, and the suggestions are
                // refiltered on every keystroke.
                search_delete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                showHistory(et_search.hasFocus());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        search_delete.setVisibility(View.GONE);
    }

    /**
     * 显示包含输入内容的搜索记录
     */
    private void showHistory(boolean show) {
        mHistorys.clear();
        if (show) {
            // With focus, the stored names matching the trimmed text fill the list; otherwise the
            // list stays empty and the ListView is hidden below.
            mHistorys.addAll(mHistoryReportDao.findAll(et_search.getText().toString().trim()));
        }
        mHistoryAdapter.notifyDataSetChanged();
        lv_history.setVisibility(mHistorys.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search() {
        mCustomerName = et_search.getText().toString().trim();
        // An empty box is not stored but still searches, with an empty customer name.
        if (!TextUtils.isEmpty(mCustomerName)) {
            mHistoryReportDao.add(mCustomerName);
        }
        // Clearing focus and hiding the list closes the suggestions before the results load.
        et_search.clearFocus();
        showHistory(false);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        mLoadingDialog.show();
        requestData(false);
    }

    private void requestData(boolean toLoad) {
        if (toLoad) {
            // Load more starts from the marker of the last response. A refresh always starts at 0
            // and uses a separate request code, so its reply replaces the data instead of
            // appending to it.
            mPresenter.policyMedicalList(mCustomerName, "" + LIMIT, "" + marker, 87002);
        } else {
            mPresenter.policyMedicalList(mCustomerName, "" + LIMIT, "0", 87001);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_delete:
                et_search.setText("");
                break;
        }
    }

    private void deleteReport(final String customerId, final int position) {
        new MyAlertDialog(this).setRightText("确认")
                .setContentText("确定删除此条记录？").setCanceledOnTouchOut(true)
                .setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickLeft(Dialog dialog, Object object) {
                    }

                    @Override
                    public void clickRight(Dialog dialog, Object object) {
                        // The position is kept in a field because the delete reply arrives later
                        // in onRequestDataSuccess, which is not told which row was chosen.
                        mDeletePosition = position;
                        mLoadingDialog.show();
                        mPresenter.deleteMedicalList(customerId, 87003);
                    }
                });
    }

    /**
     * Set just before the delete request and read only when its 87003 reply succeeds.
     */
    private int mDeletePosition;

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        switch (requestCode) {
            case 87001:
                PolicyMedicalListBea bean = (PolicyMedicalListBea) new PolicyMedicalListBea().toBean(result);
                if (!bean.success || bean.data == null) {
                    toastException(bean.code);
                    refreshLayout.finishRefresh(false);
                    return;
                }
                int height = ((ViewGroup) refreshLayout.getParent()).getHeight();
                // The first successful page creates the adapter and its long-press handler. Later
                // first-page replies reuse the adapter, reset its data and scroll back to the top.
                if (mAdapter == null) {
                    mAdapter = new HistoryReportAdapter(bean.data, bean.totals, height);
                    mAdapter.setOnRecyclerViewItemClickListener(new HistoryReportAdapter.OnItemClickListener() {
                        @Override
                        public void onLongClick(String customerId, int position) {
                            deleteReport(customerId, position);
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.resetData(bean.data, bean.totals, height);
                    recyclerView.scrollToPosition(0);
                }
                refreshLayout.finishRefresh(true);
                relaNoData.setVisibility(bean.data.size() == 0 ? View.VISIBLE : View.GONE);
                //判断是否还能加载
                if (mAdapter.canLoadMore()) {
                    refreshLayout.setEnableLoadMore(true);
                    marker = bean.marker;
                } else {
                    marker = -1;
                    refreshLayout.setEnableLoadMore(false);
                }
                break;
            case 87002:
                PolicyMedicalListBea moreBean = (PolicyMedicalListBea) new PolicyMedicalListBea().toBean(result);
                if (!moreBean.success || moreBean.data == null) {
                    toastException(moreBean.code);
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                // Appends to the adapter created by an earlier 87001 reply.
                mAdapter.addData(moreBean.data);
                refreshLayout.finishLoadMore(true);
                if (mAdapter.canLoadMore()) {
                    marker = moreBean.marker;
                } else {
                    // After the last page, marker -1 keeps onLoadMore from sending further
                    // requests.
                    marker = -1;
                    refreshLayout.setLoadMoreOver();
                }
                break;
            case 87003:
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(result);
                if (booleanBean.success) {
                    MyToast.show("删除成功");
                    // The row disappears locally at once, before the reloaded first page arrives.
                    mAdapter.remove(mDeletePosition);
                    //重新获取总数和分页
                    requestData(false);
                } else if (!TextUtils.isEmpty(booleanBean.message)) {
                    MyToast.show(booleanBean.message);
                } else {
                    // Without a server message, the response code is passed to toastException.
                    toastException(booleanBean.code);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        // Every failed request shows the network error. Only the two list requests have a spinner
        // to stop; a failed delete just leaves the row.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        switch (requestCode) {
            case 87001:
                refreshLayout.finishRefresh(false);
                break;
            case 87002:
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
        // The loading dialog shown by initData, search() and the delete confirmation is closed
        // here, not in the success or failure handlers.
        mLoadingDialog.dismiss();
    }
}
