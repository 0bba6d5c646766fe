/*
 * Shows every policy of one customer over the range SameMonthActivity.getTimes returns for
 * TYPE_ALL, and can also open a summary dialog for a customer. open passes the title and customer
 * id as intent extras, and initBodyView reads the id and wires pull-to-refresh. initData,
 * resetData and a refresh all call requestData. Replies come back through onRequestDataSuccess or
 * onRequestDataFaild, keyed by the request code given to the presenter: 87001 fills the list and
 * 87003 feeds showSummaryDialog.
 */
package com.cyvenix.efj.view.impl.activity.same_month;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListNameAndIdBean;
import com.cyvenix.efj.presenter.PolicyListPresenter;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.same_month.SameMonthSearchRecycleViewAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 客户的全部保单（应收全清单时间范围内），由当月/搜索列表的"保单 N"进入
 */
public class SameMonthDetailActivity extends BaseTitleActivity {

    //应收全清单
    private static final int TYPE_ALL = 5;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    /**
     * Created on the first successful 87001 reply and reused after that; whether it exists also
     * decides how a failed reload is shown.
     */
    private SameMonthSearchRecycleViewAdapter mAdapter;
    private PolicyListPresenter mPolicyListPresenter;
    private String mCustomerId;
    private String mName;

    /**
     * A null or empty title makes getTitleName fall back to its default title.
     */
    public static void open(Activity activity, String title, String customerId) {
        Intent intent = new Intent(activity, SameMonthDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("customerId", customerId);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleName() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "全部保单" : title;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_same_month_detail;
    }

    @Override
    public int getChildUseState() {
        return VIEWSTATE_LOAD;
    }

    @Override
    protected void initBodyView(View bodyView) {
        // May be null when the extra is missing; requestData then sends an empty id.
        mCustomerId = getIntent().getStringExtra("customerId");
        mPolicyListPresenter = new PolicyListPresenter(this);
        mRefreshLayout = (SmartRefreshLayout) bodyView.findViewById(R.id.refreshLayout);
        mRecyclerview = (RecyclerView) bodyView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is enabled, because one request returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void resetData() {
        super.resetData();
        requestData();
    }

    private void requestData() {
        // The two time bounds come from the same helper the list screens use, here with the type
        // for the full range.
        long[] times = SameMonthActivity.getTimes(TYPE_ALL);
        mPolicyListPresenter.listByCustomerId(times[0], times[1], mCustomerId == null ? "" : mCustomerId, 87001);
    }

    /**
     * Stores the name for the 87003 reply, shows the loading state and requests that customer's
     * policies over the range from FormatUtils.getFirstAndLastTime; the result goes to a summary
     * dialog, not to the list.
     */
    public void showListDialog(String name, String cutomerId) {
        mName = name;
        showLoading();
        long[] times = FormatUtils.getFirstAndLastTime(-2, 5);
        mPolicyListPresenter.listByCustomerId(times[0], times[1], cutomerId, 87003);
    }

    @Override
    public void onRequestDataSuccess(int rsCode, String result) throws Exception {
        super.onRequestDataSuccess(rsCode, result);
        switch (rsCode) {
            case 87001:
                // The refresh indicator is stopped before parsing, so it also stops when the
                // server reports failure.
                mRefreshLayout.finishRefresh(true);
                PolicyListNameAndIdBean bean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
                // A failed reply replaces the page with the error state and shows a message for
                // the returned code.
                if (!bean.success) {
                    showError();
                    toastException(bean.code);
                    return;
                }
                // A missing list is treated as empty, so size() and the adapter never see null.
                if (bean.data == null) {
                    bean.data = new ArrayList<>();
                }
                // The height of the refresh layout's parent is passed to the adapter along with
                // the data.
                int height = ((ViewGroup) mRefreshLayout.getParent()).getHeight();
                //一次返回全部保单，不再加载更多
                if (mAdapter == null) {
                    // The total passed equals the list size, for example 12 policies give a total
                    // of 12, matching the single full reply.
                    mAdapter = new SameMonthSearchRecycleViewAdapter(this, false, TYPE_ALL, bean.data, bean.data.size(), height);
                    mRecyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.resetData(bean.data, bean.data.size(), height);
                    // After a refresh the list returns to the top instead of keeping the old
                    // scroll position.
                    mRecyclerview.scrollToPosition(0);
                }
                if (bean.data.size() == 0) {
                    showEmpty();
                } else {
                    showSuccessful();
                }
                break;
            case 87003:
                // Ends the loading state started by showListDialog before the result is checked,
                // so it also ends on failure.
                showSuccessful();
                PolicyListNameAndIdBean listBean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
                // A missing list counts as a failure here, so the dialog opens only with data.
                if (!listBean.success || listBean.data == null) {
                    toastException(listBean.code);
                    return;
                }
                SameMonthActivity.showSummaryDialog(this, mName, listBean.data);
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int rsCode, Throwable t) throws Exception {
        super.onRequestDataFaild(rsCode, t);
        // Every failed request shows the network error message before the per-code handling.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        switch (rsCode) {
            case 87001:
                mRefreshLayout.finishRefresh(false);
                // A failed refresh keeps a list that is already shown; only a first load, with no
                // adapter yet, falls to the error state.
                if (mAdapter == null) {
                    showError();
                } else {
                    showSuccessful();
                }
                break;
            case 87003:
                showSuccessful();
                break;
        }
    }
}
