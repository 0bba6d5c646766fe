/*
 * Shows a paged list of health-check records for the stored agent code. initData and
 * pull-to-refresh request page 1, and load-more requests the next page while mCurPage is below
 * mTotalPages. Every request goes through requestList, which shows the loading dialog and calls
 * the presenter with callback code 87001. The answer returns to onRequestDataSuccess or
 * onRequestDataFaild. There, mRefreshState decides whether mList is replaced or appended to and
 * which refresh animation is finished. mCurPage advances only when an appended page actually holds
 * data.
 */
package com.cyvenix.efj.view.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.HealthCheckBean;
import com.cyvenix.efj.presenter.CommonPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.adapter.HealthQueryRvAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 体检查询
 */
public class CheckHealthQueryActivity extends BaseTitleActivity {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The last page shown. It starts at 1 and is incremented only in the success handler after an
     * append.
     */
    private int mCurPage = 1;
    /**
     * Page size, sent to the presenter as a string.
     */
    private int mOnePageNum = 10;
    /**
     * Set from the response's totals and compared with mCurPage as a page count. A value of 0
     * means no successful response has set it, or the last refresh failed.
     */
    private int mTotalPages = 0;
    /**
     * Both callbacks read this to choose between replacing and appending. It must be set before
     * requestList, because the response is handled later.
     */
    private int mRefreshState = 0;//0表示刷新，1表示加载

    /**
     * The adapter is built with this list. The list is only changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<HealthCheckBean.DataBean> mList;
    private HealthQueryRvAdapter mAdapter;

    private CommonPresenter mCommonPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_check_health_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBodyView(View findViewById) {
        mCommonPresenter = new CommonPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        mList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);

        mAdapter = new HealthQueryRvAdapter(this, mList);
        rv_list.setAdapter(mAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 in replace mode.
                mCurPage = 1;
                mRefreshState = 0;
                String agentCode = SPUtils.getString("agentCode", "");
                requestList(agentCode, mCurPage, mOnePageNum);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String agentCode = SPUtils.getString("agentCode", "");
                // Only a successful response with totals sets a positive value, so until then
                // load-more falls back to a page-1 reload.
                if (mTotalPages > 0) {//不是第一次执行到这里
                    // For example, with mCurPage 2 and mTotalPages 3, page 3 is requested, but
                    // mCurPage stays 2 until that page returns items.
                    if (mCurPage < mTotalPages) {
                        int nextPage = mCurPage + 1;
                        mRefreshState = 1;
                        requestList(agentCode, nextPage, mOnePageNum);
                    } else {
                        // The last page is already shown, so the load-more animation ends at once
                        // with a toast.
                        smartRefresh.finishLoadMore(true);
                        MyToast.show("没有更多数据了");
                    }
                } else {
                    mCurPage = 1;
                    mRefreshState = 0;
                    requestList(agentCode, mCurPage, mOnePageNum);

                    // The load-more animation is closed here because the callback, seeing
                    // mRefreshState 0, finishes the refresh animation instead.
                    smartRefresh.finishLoadMore(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        String agentCode = SPUtils.getString("agentCode", "");
        mRefreshState = 0;
        // The first load uses the initial mCurPage of 1.
        requestList(agentCode, mCurPage, mOnePageNum);
    }

    /**
     * 请求列表
     *
     * @param agentCode
     * @param currentPage
     * @param pageNum
     */
    private void requestList(String agentCode, int currentPage, int pageNum) {
        // The dialog is dismissed in both the success and the failure handler for 87001.
        mLoadingDialog.show();
        // 87001 tags the response so that the callbacks react only to this request.
        mCommonPresenter.queryHealthCheck(agentCode, String.valueOf(currentPage), String.valueOf(pageNum), 87001);
    }

    @Override
    public void onRequestDataSuccess(int callBackCode, String result) throws Exception {
        super.onRequestDataSuccess(callBackCode, result);
        switch (callBackCode) {
            case 87001:
                mLoadingDialog.dismiss();
                HealthCheckBean healthCheckBean = (HealthCheckBean) new HealthCheckBean().toBean(result);
                // A null bean, an unsuccessful flag, or null data all take the else branch.
                if (healthCheckBean != null && healthCheckBean.isSuccess() && healthCheckBean.getData() != null) {
                    String totals = healthCheckBean.getTotals();
                    // Empty totals leave mTotalPages as it was. A non-numeric value makes parseInt
                    // throw NumberFormatException out of this method.
                    if (!TextUtils.isEmpty(totals)) {
                        mTotalPages = Integer.parseInt(totals);
                    }

                    List<HealthCheckBean.DataBean> data = healthCheckBean.getData();
                    // Replace mode: the list is swapped for the new page, and an empty page shows
                    // the empty view instead of the list.
                    if (mRefreshState == 0) {//刷新装载
                        if (data.size() > 0) {
                            mList.clear();
                            mList.addAll(data);

                            rv_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            mList.clear();
                            rv_list.setVisibility(View.GONE);

                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else if (mRefreshState == 1) {//加载装载
                        if (data.size() > 0) {
                            mList.addAll(data);
                            // mCurPage moves only when items arrived, so an empty page leaves the
                            // next load-more asking for the same page.
                            mCurPage++;
                        }
                    }
                } else {
                    // In replace mode a bad response empties the list. In load mode the items
                    // already shown are kept.
                    if (mRefreshState == 0) {
                        mList.clear();
                        rv_list.setVisibility(View.GONE);

                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every outcome so the adapter reflects mList.
                mAdapter.notifyDataSetChanged();

                if (mRefreshState == 0) {
                    smartRefresh.finishRefresh(true);
                } else if (mRefreshState == 1) {
                    // Back to replace mode, so any request that does not set the state itself is
                    // treated as a refresh.
                    mRefreshState = 0;
                    smartRefresh.finishLoadMore(true);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int callBackCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(callBackCode, throwable);
        switch (callBackCode) {
            case 87001:
                mLoadingDialog.dismiss();
                MyToast.show("请检查网络");

                if (mRefreshState == 0) {
                    // Resetting to 0 sends the next load-more down the page-1 path.
                    mTotalPages = 0;
                    smartRefresh.finishRefresh(false);
                    rv_list.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else if (mRefreshState == 1) {
                    mRefreshState = 0;
                    smartRefresh.finishLoadMore(false);
                }
                break;
        }
    }

    @Override
    protected String getTitleName() {
        return "体检查询";
    }
}
