/*
 * Shows a paged, three-column grid of moment items that the user filters with a row of tabs, pulls
 * to refresh and scrolls to load more. Every fetch goes through CommonPresenter.queryMomentList
 * with request code 87001, and the result comes back in onRequestDataSuccess or
 * onRequestDataFaild. The fields mType, curPage, totalPages and mRefreshState are shared by the
 * tab, refresh and load-more handlers and by the response callbacks. mRefreshState tells each
 * response whether to append or replace. Every outcome ends in loadMomentSuccess or
 * loadMomentFailed, which close the refresh header or footer, adjust the paging counters and set
 * mRefreshState back to 0.
 */
package com.cyvenix.efj.view.impl.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MomentBean;
import com.cyvenix.efj.presenter.CommonPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.MomentListRvAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MomentListActivity extends BaseTitleActivity
{
    @BindView(R.id.ll_tab_moment)
    LinearLayout mTabMoment;

    @BindView(R.id.smartRefresh_moment_list)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_moment_list)
    RecyclerView rv_moment_list;

    @BindView(R.id.ll_empty_moment)
    LinearLayout ll_empty_moment;

    private List<MomentBean.DataBean> mMomentList;
    private MomentListRvAdapter momentListRvAdapter;

    private CommonPresenter mCommonPresenter;
    private LoadingDialog mLoadingDialog;

    /**
     * Starts at 1 so the first load matches tab index 0; it is sent as the first argument of every
     * queryMomentList call.
     */
    private int mType = 1; // 选中的标签序号 + 1

    /**
     * The page last shown. It only moves forward when a load-more response succeeds, so a failed
     * request does not skip a page.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request. Eighteen items fill exactly six rows of the three-column
     * grid.
     */
    private int onePageNum = 18;
    /**
     * Filled from the response's totals and compared with curPage to decide whether another page
     * exists. Zero means no page count has been received yet.
     */
    private int totalPages = 0;
    private int mRefreshState = 0; // 0 准备状态  1刷新  2加载  3无数据时加载

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getBodyViewResLayout()
    {
        return R.layout.activity_moment_list;
    }

    @Override
    protected String getTitleName()
    {
        return "海报分享";
    }

    @Override
    protected void initBodyView(View mContentView)
    {
        mLoadingDialog = new LoadingDialog(this);

        // Each tab child must be a LinearLayout whose child 0 is a TextView and child 1 is the
        // indicator view, or the casts below throw. The index is stored as the tag so one listener
        // body can serve every tab.
        for (int i = 0; i < mTabMoment.getChildCount(); i++) {
            LinearLayout childLl = (LinearLayout) mTabMoment.getChildAt(i);
            childLl.setTag(i);
            childLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    int index = (int) v.getTag();

                    // Repaints all tabs on every click: the selected one gets the highlight colour
                    // and a visible indicator, and the rest are greyed with an invisible
                    // indicator.
                    for (int j = 0; j < mTabMoment.getChildCount(); j++) {
                        TextView tv = (TextView) ((LinearLayout) mTabMoment.getChildAt(j)).getChildAt(0);
                        View view = ((LinearLayout) mTabMoment.getChildAt(j)).getChildAt(1);
                        if (j == index) {
                            tv.setTextColor(Color.parseColor("#FF819E46"));
                            view.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv.setTextColor(Color.parseColor("#FF333333"));
                            view.setVisibility(View.INVISIBLE);
                        }
                    }

                    mType = index + 1;
                    // A pending load-more is turned into state 3. Its response is then handled as
                    // a first page, so it replaces the list instead of appending to a different
                    // tab's results.
                    if (mRefreshState == 2) {
                        mRefreshState = 3;
                    }
                    curPage = 1;
                    totalPages = 0;
                    // mCommonPresenter is assigned only in initData, so these handlers rely on
                    // initData having run before the user can act.
                    mCommonPresenter.queryMomentList(String.valueOf(mType), String.valueOf(curPage), String.valueOf(onePageNum), 87001);
                }
            });
        }

        mMomentList = new ArrayList<>();

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_moment_list.setLayoutManager(mLayoutManager);

        momentListRvAdapter = new MomentListRvAdapter(MomentListActivity.this, mMomentList);
        rv_moment_list.setAdapter(momentListRvAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Only one request may be in flight at a time. While another is running the pull
                // is closed as failed, and the state is left untouched.
                if (mRefreshState == 0) {
                    mRefreshState = 1;

                    // Asks for page 1 without touching curPage. curPage is reset to 1 only when
                    // the response succeeds, in loadMomentSuccess or loadMomentFailed.
                    mCommonPresenter.queryMomentList(String.valueOf(mType), String.valueOf(1), String.valueOf(onePageNum), 87001);

                }
                else {
                    smartRefreshLayout.finishRefresh(false);
                    MyToast.show("数据加载中，请稍候");
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                if (mRefreshState == 0) {
                    if (totalPages > 0) {
                        // For example, with curPage 2 and totalPages 5, page 3 is requested.
                        // curPage becomes 3 only on success. When curPage reaches 5 the footer
                        // closes with no request.
                        if (curPage < totalPages) {
                            int page = curPage + 1;
                            mRefreshState = 2;
                            mCommonPresenter.queryMomentList(String.valueOf(mType), String.valueOf(page), String.valueOf(onePageNum), 87001);
                        }
                        else {
                            smartRefreshLayout.finishLoadMore(true);
                            MyToast.show("没有更多数据了");
                        }
                    }
                    else {
                        // 没有网络刷新过
                        mRefreshState = 3;
                        // Used when no page count is known yet, for example after the first load
                        // failed. State 3 makes the response replace the list like a refresh,
                        // while the footer is the view that gets closed.
                        mCommonPresenter.queryMomentList(String.valueOf(mType), String.valueOf(1), String.valueOf(onePageNum), 87001);
                    }

                }
                else {
                    smartRefreshLayout.finishLoadMore(false);
                    MyToast.show("数据加载中，请稍候");
                }
            }
        });


    }

    @Override
    public void initData()
    {
        super.initData();

        mCommonPresenter = new CommonPresenter(MomentListActivity.this);
        mCommonPresenter.queryMomentList(String.valueOf(mType), String.valueOf(curPage), String.valueOf(onePageNum), 87001);

    }

    @Override
    public void onRequestDataSuccess(int reqCode, String response) throws Exception
    {
        super.onRequestDataSuccess(reqCode, response);

        switch (reqCode) {
            case 87001:
                // A null bean and an unsuccessful bean both take the failure path. Only the second
                // shows the server's message, if one is present.
                MomentBean momentBean = (MomentBean) new MomentBean().toBean(response);
                if (momentBean != null) {
                    if (momentBean.isSuccess()) {
                        String totals = momentBean.getTotals();
                        if (!TextUtils.isEmpty(totals)) {
                            // Integer.parseInt throws on non-numeric text, and the exception
                            // leaves this method, which is declared to throw Exception.
                            this.totalPages = Integer.parseInt(totals);
                        }

                        if (momentBean.getData() != null && momentBean.getData().size() > 0) {
                            List<MomentBean.DataBean> list = momentBean.getData();
                            // Only load-more appends. Refresh, tab switch, state 3 and the initial
                            // load all scroll to the top and hand the new list to the adapter's
                            // resetList.
                            if (mRefreshState == 2) {
                                mMomentList.addAll(list);
                                momentListRvAdapter.notifyDataSetChanged();
                            }
                            else {
                                rv_moment_list.scrollToPosition(0);
                                ((GridLayoutManager) rv_moment_list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                                momentListRvAdapter.resetList(list);
                            }

                            loadMomentSuccess(true);
                        }
                        else {
                            loadMomentSuccess(false);
                        }
                    }
                    else {
                        loadMomentFailed();

                        String msg = momentBean.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            MyToast.show(msg);
                        }
                    }
                }
                else {
                    loadMomentFailed();
                }
                break;
        }
    }

    /**
     * showLayout is true when the response held at least one item. Each branch closes the header
     * (state 1) or the footer (states 2 and 3). State 0, the initial load or a tab switch, has
     * nothing to close.
     */
    private void loadMomentSuccess(boolean showLayout)
    {
        if (showLayout) {
            if (mRefreshState == 1) {
                smartRefreshLayout.finishRefresh(true);
                curPage = 1;
            }
            else if (mRefreshState == 2) {
                smartRefreshLayout.finishLoadMore(true);
                // Advances only after a successful append, keeping curPage equal to the last page
                // actually shown.
                curPage += 1;
            }
            else if (mRefreshState == 3) {
                smartRefreshLayout.finishLoadMore(true);
                curPage = 1;
            }


            rv_moment_list.setVisibility(View.VISIBLE);
            ll_empty_moment.setVisibility(View.GONE);
        }
        else {
            // disShowLayout
            if (mRefreshState == 1) {
                smartRefreshLayout.finishRefresh(true);
                curPage = 1;
                totalPages = 0;
                momentListRvAdapter.notifyDataSetChanged();
                rv_moment_list.setVisibility(View.GONE);
                ll_empty_moment.setVisibility(View.VISIBLE);
            }
            else if (mRefreshState == 2) {
                // An empty extra page keeps the items already on screen visible. Only the footer
                // is closed.
                smartRefreshLayout.finishLoadMore(true);
            }
            else if (mRefreshState == 3) {
                smartRefreshLayout.finishLoadMore(true);
                curPage = 1;
                totalPages = 0;
                momentListRvAdapter.notifyDataSetChanged();
                rv_moment_list.setVisibility(View.GONE);
                ll_empty_moment.setVisibility(View.VISIBLE);
            }
            else {
                momentListRvAdapter.notifyDataSetChanged();
                rv_moment_list.setVisibility(View.GONE);
                ll_empty_moment.setVisibility(View.VISIBLE);
            }
        }

        // Returning to 0 is what lets the refresh and load-more handlers accept the next request.
        mRefreshState = 0;
    }

    private void loadMomentFailed()
    {

        // Mirrors the empty case of loadMomentSuccess, but reports failure to the header and
        // footer. The paging counters are cleared so the next load-more starts from page 1.
        if (mRefreshState == 1) {
            smartRefreshLayout.finishRefresh(false);
            curPage = 1;
            totalPages = 0;
            momentListRvAdapter.notifyDataSetChanged();
            rv_moment_list.setVisibility(View.GONE);
            ll_empty_moment.setVisibility(View.VISIBLE);
        }
        else if (mRefreshState == 2) {
            // A failed extra page keeps the list and curPage as they were, so the same page is
            // requested again on the next load-more.
            smartRefreshLayout.finishLoadMore(false);
        }
        else if (mRefreshState == 3) {
            smartRefreshLayout.finishLoadMore(false);
            curPage = 1;
            totalPages = 0;
            momentListRvAdapter.notifyDataSetChanged();
            rv_moment_list.setVisibility(View.GONE);
            ll_empty_moment.setVisibility(View.VISIBLE);
        }
        else {
            momentListRvAdapter.notifyDataSetChanged();
            rv_moment_list.setVisibility(View.GONE);
            ll_empty_moment.setVisibility(View.VISIBLE);
        }

        mRefreshState = 0;
    }

    @Override
    public void onRequestDataFaild(int reqCode, Throwable e) throws Exception
    {
        super.onRequestDataFaild(reqCode, e);

        switch (reqCode) {
            case 87001:
                //此处非服务器回传信息，而是网络框架回传信息.可根据返回的e进行不同的提示,此处只是默认提示
                loadMomentFailed();

                MyToast.show("请检查网络");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed and the screen is closed. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键要做的操作,销毁当前界面
            MomentListActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Computes per-item margins for a grid so that every column gets the same total horizontal
     * spacing. includeEdge chooses whether the outer edges also get spacing.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
    {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
        {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes every item spans one column, so the column is simply the position modulo
            // spanCount.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right
                // margins of 30/10, 20/20 and 10/30. Each column totals 40, and the outer edges
                // get the full spacing. The integer division truncates, so uneven values can
                // differ by a pixel.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            }
            else {
                // With spanCount 3 and spacing 30, the margins are 0/20, 10/10 and 20/0. Each
                // column totals 20, and the outer edges get none. Only rows after the first
                // receive top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
