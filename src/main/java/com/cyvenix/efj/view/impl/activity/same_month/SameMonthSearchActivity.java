/*
 * Searches policies by customer name within the time range of the list type passed in, and
 * suggests past searches. Typing filters the saved history and hides the results. Submitting by
 * button, keyboard search action or history tap records the name and requests the first page
 * (87001). Further pages come through load-more (87002) using the marker from the previous reply,
 * and a marker of -1 marks the end. showListDialog requests one customer's policies (87003) for a
 * summary dialog, and the history lives in mHistory, newest first, saved as one comma-joined
 * string.
 */
package com.cyvenix.efj.view.impl.activity.same_month;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListNameAndIdBean;
import com.cyvenix.efj.presenter.PolicyListPresenter;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.same_month.SameMonthSearchHistoryRecycleViewAdapter;
import com.cyvenix.efj.view.adapter.same_month.SameMonthSearchRecycleViewAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.inter.RecycleViewItemClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 当月/次月...列表中按客户姓名搜索（时间范围同列表类型），输入时提示包含输入内容的搜索历史
 */
public class SameMonthSearchActivity extends BaseActivity {

    /**
     * Preference key for the history, stored as names joined by commas.
     */
    private static final String HISTORY_KEY = "sameMonthSearchHistory";
    /**
     * saveHistory drops the oldest names once more than this many are kept.
     */
    private static final int HISTORY_MAX = 10;

    private EditText mEtSearch;
    private ImageView mIvClear;
    private RecyclerView mRvHistory;
    private FrameLayout mFlResult;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView mTvEmpty;

    private SameMonthSearchHistoryRecycleViewAdapter mHistoryAdapter;
    private SameMonthSearchRecycleViewAdapter mAdapter;
    private PolicyListPresenter mPolicyListPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Most recent search first; saved names never contain a comma, which keeps the joined string
     * splittable.
     */
    private List<String> mHistory = new ArrayList<>();
    private int mType;
    /**
     * Page size sent, as a string, with every name search.
     */
    private int limit = 20000;
    /**
     * Position of the next page, taken from the server's reply; -1 means no more pages, and
     * load-more then finishes without a request.
     */
    private int marker = 0;
    /**
     * The submitted name, reused by load-more so later pages match the first one even if the field
     * has been edited since.
     */
    private String mSearchName = "";
    private String mName;

    public static void open(Activity activity, int type) {
        Intent intent = new Intent(activity, SameMonthSearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_month_search;
    }

    @Override
    protected void initView() {
        // A missing extra gives type 0, which is passed to SameMonthActivity.getTimes unchanged.
        mType = getIntent().getIntExtra("type", 0);
        mPolicyListPresenter = new PolicyListPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        mEtSearch = (EditText) findViewById(R.id.et_search);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mRvHistory = (RecyclerView) findViewById(R.id.rv_history);
        mFlResult = (FrameLayout) findViewById(R.id.fl_result);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);

        findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so surrounding spaces are never part of a search or of the
                // history.
                search(mEtSearch.getText().toString().trim());
            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires afterTextChanged, which hides this icon and lists the
                // full history again.
                mEtSearch.setText("");
            }
        });

        //搜索历史
        String hisStr = SPUtils.getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(hisStr)) {
            // Empty pieces are skipped, for example "a,,b" yields the two entries a and b.
            for (String s : hisStr.split(",")) {
                if (!TextUtils.isEmpty(s)) {
                    mHistory.add(s);
                }
            }
        }
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new SameMonthSearchHistoryRecycleViewAdapter();
        mHistoryAdapter.setRecycleViewItemClick(new RecycleViewItemClick() {
            @Override
            public void clickItem(View view, Object data, int position) {
                // Setting the text fires afterTextChanged first, which shows the history; the
                // cursor is put at the end, and search then hides the history and shows the
                // results.
                String name = (String) data;
                mEtSearch.setText(name);
                mEtSearch.setSelection(name.length());
                search(name);
            }
        });
        mRvHistory.setAdapter(mHistoryAdapter);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both gestures start disabled; load-more is turned on only after a first page reports
        // more data.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A marker of -1, set after the last page, ends the gesture at once instead of
                // sending another request.
                if (marker < 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    requestData(true);
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                mIvClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                // Any edit, even after a search, brings back the matching history and hides the
                // results.
                showHistory(text);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mIvClear.setVisibility(View.GONE);
        // Starts with the clear icon hidden and every saved name listed, because an empty filter
        // matches all of them.
        showHistory("");
    }

    //显示包含输入内容的搜索历史，隐藏搜索结果
    private void showHistory(String text) {
        List<String> list = new ArrayList<>();
        for (String s : mHistory) {
            // contains with an empty filter is true for every entry, and the match is
            // case-sensitive.
            if (s.contains(text)) {
                list.add(s);
            }
        }
        mHistoryAdapter.resetData(list, text);
        // The history list disappears when nothing matches, and the results stay hidden either
        // way.
        mRvHistory.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mFlResult.setVisibility(View.GONE);
    }

    private void saveHistory(String name) {
        // Removing first moves a repeated name to the front instead of duplicating it, for example
        // [b, a] plus a gives [a, b].
        mHistory.remove(name);
        mHistory.add(0, name);
        while (mHistory.size() > HISTORY_MAX) {
            mHistory.remove(mHistory.size() - 1);
        }
        // The whole list is written back on every saved search.
        SPUtils.saveString(HISTORY_KEY, TextUtils.join(",", mHistory));
    }

    private void search(String name) {
        // Empty input only shows a prompt; no request is made and nothing is saved.
        if (TextUtils.isEmpty(name)) {
            MyToast.show("请输入客户姓名");
            return;
        }
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
        //逗号用于分隔保存的历史
        if (!name.contains(",")) {
            saveHistory(name);
        }
        // Kept for load-more requests, which reuse this name.
        mSearchName = name;
        mRvHistory.setVisibility(View.GONE);
        mFlResult.setVisibility(View.VISIBLE);
        // Dismissed when the 87001 reply or its failure arrives.
        mLoadingDialog.show();
        requestData(false);
    }

    private void requestData(boolean toLoad) {
        long[] times = SameMonthActivity.getTimes(mType);
        // Load-more sends the saved marker under code 87002, while a new search always starts at
        // marker 0 under 87001, so the two replies are handled apart.
        if (toLoad) {
            mPolicyListPresenter.listByCustomerName(times[0], times[1], "" + limit, "" + marker, mSearchName, 87002);
        } else {
            mPolicyListPresenter.listByCustomerName(times[0], times[1], "" + limit, "0", mSearchName, 87001);
        }
    }

    public void showListDialog(String name, String cutomerId) {
        // Keeps the name for the 87003 reply, which passes it to showSummaryDialog along with the
        // policies found for the id over the range from FormatUtils.getFirstAndLastTime.
        mName = name;
        mLoadingDialog.show();
        long[] times = FormatUtils.getFirstAndLastTime(-2, 5);
        mPolicyListPresenter.listByCustomerId(times[0], times[1], cutomerId, 87003);
    }

    @Override
    public void onRequestDataSuccess(int rsCode, String result) throws Exception {
        super.onRequestDataSuccess(rsCode, result);
        switch (rsCode) {
            case 87001:
                mLoadingDialog.dismiss();
                PolicyListNameAndIdBean bean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
                // On failure only a message is shown; the previous result and marker stay as they
                // were.
                if (!bean.success) {
                    toastException(bean.code);
                    return;
                }
                if (bean.data == null) {
                    bean.data = new ArrayList<>();
                }
                if (mAdapter == null) {
                    // The server's total, bean.totals, is passed rather than the list size, and
                    // canLoadMore is asked afterwards; the result frame's height is passed as
                    // well.
                    mAdapter = new SameMonthSearchRecycleViewAdapter(this, true, mType, bean.data, bean.totals, mFlResult.getHeight());
                    mRecyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.resetData(bean.data, bean.totals, mFlResult.getHeight());
                    mRecyclerview.scrollToPosition(0);
                }
                // The empty message shows only when the first page has no policies.
                mTvEmpty.setVisibility(bean.data.size() == 0 ? View.VISIBLE : View.GONE);
                //判断是否还能加载
                if (mAdapter.canLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    // The next request continues from the marker the server returned with this
                    // page.
                    marker = bean.marker;
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                    // -1 makes any later load-more gesture finish without a request.
                    marker = -1;
                }
                break;
            case 87002:
                // Load-more uses no dialog, so only the footer is finished here, with false on
                // failure.
                PolicyListNameAndIdBean bean1 = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
                if (!bean1.success || bean1.data == null) {
                    toastException(bean1.code);
                    mRefreshLayout.finishLoadMore(false);
                    return;
                }
                // New policies are appended to the existing result.
                mAdapter.addData(bean1.data);
                mRefreshLayout.finishLoadMore(true);
                if (mAdapter.canLoadMore()) {
                    marker = bean1.marker;
                } else {
                    marker = -1;
                    // Tells the layout the data is exhausted, after the marker has been set to -1.
                    mRefreshLayout.setLoadMoreOver();
                }
                break;
            case 87003:
                // Ends the dialog shown by showListDialog before the result is checked.
                mLoadingDialog.dismiss();
                PolicyListNameAndIdBean listBean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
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
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        switch (rsCode) {
            // Both requests that showed the dialog close it; the screen otherwise keeps what it
            // was showing.
            case 87001:
            case 87003:
                mLoadingDialog.dismiss();
                break;
            case 87002:
                // A load-more failure only stops the footer; the marker is unchanged, so the next
                // pull asks for the same page.
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }
}
