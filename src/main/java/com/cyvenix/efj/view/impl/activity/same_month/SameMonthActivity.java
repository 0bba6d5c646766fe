/*
 * Shows a filterable, sortable, paged list of policy records for the period chosen by the "type"
 * extra, which open() puts on the Intent and getTitleName() reads into mType. initBodyView()
 * builds the filter option labels and wires the filter and sort drop-down panels, then initData()
 * sets up pull-to-refresh and load-more and sends the first request. requestData() turns the
 * shared selection state (selectPosition1/2, sortPosition, marker) into query arguments for
 * PolicyListPresenter. onRequestDataSuccess() and onRequestDataFaild() branch on the request code
 * to fill, append to or reset the list. A second request made by customer id fills a multi-select
 * dialog that opens the policy detail screen.
 */
package com.cyvenix.efj.view.impl.activity.same_month;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListBean;
import com.cyvenix.efj.modle.PolicyListNameAndIdBean;
import com.cyvenix.efj.modle.SelectBean;
import com.cyvenix.efj.presenter.PolicyListPresenter;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.same_month.SameMonthRecycleViewAdapter;
import com.cyvenix.efj.view.adapter.same_month.SameMonthSelectRecycleViewAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.base.inter.RecycleViewItemClick;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.widget.ListDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.view_state.ErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SameMonthActivity extends BaseTitleActivity {

    @BindView(R.id.ll_sot)
    LinearLayout mLlSot;
    @BindView(R.id.fl_all)
    FrameLayout mFlAll;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_black_view)
    FrameLayout mFlBlackView;
    @BindView(R.id.ll_select_view)
    LinearLayout mLlSelectView;
    @BindView(R.id.img_empty)
    ImageView mImgEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.fl_null)
    FrameLayout mFlNull;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.ll_sort_view)
    LinearLayout mLlSortView;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.ll_select_left)
    LinearLayout mLlSelectLeft;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Adapter for the right-hand option list in the filter panel; the same adapter shows either
     * mJiaoChi or mZuangTai, and selectClick() swaps its contents.
     */
    private SameMonthSelectRecycleViewAdapter itemAdapter;
    private SameMonthRecycleViewAdapter mAdapter;
    /**
     * Open state of the sort panel and the filter panel; clickSort() and clickSelect() each close
     * the other panel, so at most one of these is true.
     */
    private boolean sortSelect, selectSelect;
    /**
     * -1 means no sort is chosen: requestData() then falls to its default branch and initSort()
     * highlights no sort item.
     */
    private int sortPosition = -1;
    private int selectCount, sortCount;
    /**
     * Committed filter: selectPosition1 is the left tab (0 for the mJiaoChi options, anything else
     * for mZuangTai) and selectPosition2 is the option index within it, with -1 meaning no filter.
     */
    private int selectPosition1 = 0, selectPosition2 = -1;
    /**
     * Left tab shown while the filter panel is open; it can differ from selectPosition1 until the
     * user picks a right-hand option, which commits it.
     */
    private int tempSelectPosition = 0;
    private PolicyListPresenter mPolicyListPresenter;
    /**
     * Index order must match the switches in requestData(): mJiaoChi index 0..2 sends payYear
     * "2"/"3"/"4", and mZuangTai index 0..4 sends paymentStatus "N"/"Y"/"S"/"P"/"F".
     */
    private ArrayList<String> mZuangTai, mJiaoChi;
    private String mId;
    private int limit = 20000;
    /**
     * Start position of the next load-more page, copied from each response; -1 marks the last
     * page, and onLoadMore then just finishes.
     */
    private int marker = 0;
    /**
     * Saved by showListDialog() so the 87003 response can use the name as the dialog title.
     */
    private String mName;
    private int mType;

    @Override
    protected String getTitleName() {
        // mType is assigned only here, so requestData() and the search button depend on this
        // method having run first.
        mType = getIntent().getIntExtra("type", 0);
        String title = "";
        // A type outside 0..5 leaves the title empty.
        switch (mType) {
            case 0:
                title = "当月";
                break;
            case 1:
                title = "次月";
                break;
            case 2:
                title = "最终月";
                break;
            case 3:
                title = "预收月";
                break;
            case 4:
                title = "跨月";
                break;
            case 5:
                title = "应收全清单";
                break;
        }
        return title;
    }

    public static void open(Context mContext, int type) {
        Intent intent = new Intent(mContext, SameMonthActivity.class);
        intent.putExtra("type", type);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android rejects it.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void resetData() {
        super.resetData();
        // Reloads from the first page with the current filter and sort.
        requestData(false);
    }

    @Override
    protected void initTitleRight(ImageView imgTitleRight) {
        super.initTitleRight(imgTitleRight);
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setBackgroundResource(R.drawable.search);
        imgTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes mType so the search screen can use the same period type.
                SameMonthSearchActivity.open(SameMonthActivity.this, mType);
            }
        });
        //点击黑色区域调用
        ((ViewGroup) imgTitleRight.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBlack();
            }
        });
    }

    @Override
    protected void initBodyView(View mRootView) {
        // The presenter reports back through onRequestDataSuccess()/onRequestDataFaild() with the
        // request code passed to each call.
        mPolicyListPresenter = new PolicyListPresenter(this);
        mJiaoChi = new ArrayList<>();
        mJiaoChi.add("2次");
        mJiaoChi.add("3次");
        mJiaoChi.add("4次及以上");
        mZuangTai = new ArrayList<>();
        mZuangTai.add("取消");
        mZuangTai.add("已确认");
        mZuangTai.add("待处理");
        mZuangTai.add("转账途中");
        mZuangTai.add("转账失败");
        // initSelectRight() reads mJiaoChi, so both label lists must be filled before these init
        // calls.
        initSelectLeft();
        initSelectRight();
        initSort();
        initRecycleView();
        mTvEmpty.setText("空空如也~");
        mImgEmpty.setImageResource(R.drawable.icon_empty);
    }

    /**
     * toLoad true fetches the next page from marker under code 87002; false fetches from "0" under
     * code 87001, which replaces the list. Example: selectPosition1=1, selectPosition2=3,
     * sortPosition=2 gives payYear "", paymentStatus "P", orderBy "amount".
     */
    private void requestData(boolean toLoad) {
        String orderBy, payYear, paymentStatus;
        payYear = paymentStatus = orderBy = "";
        long[] longs = getTimes(mType);
        //判断筛选条件
        if (selectPosition2 >= 0) {
            // Only one of payYear and paymentStatus is set, chosen by the left tab; the other
            // stays an empty string.
            if (selectPosition1 == 0) {
                switch (selectPosition2) {
                    case 0:
                        payYear = "2";
                        break;
                    case 1:
                        payYear = "3";
                        break;
                    case 2:
                        payYear = "4";
                        break;
                }
            } else {
                switch (selectPosition2) {
                    case 0:
                        paymentStatus = "N";
                        break;
                    case 1:
                        paymentStatus = "Y";
                        break;
                    case 2:
                        paymentStatus = "S";
                        break;
                    case 3:
                        paymentStatus = "P";
                        break;
                    case 4:
                        paymentStatus = "F";
                        break;
                }
            }
        }
        //判断排序
        switch (sortPosition) {
            case 0:
                orderBy = "dueTime";
                break;
            case 1:
                orderBy = "chargeTimes";
                break;
            case 2:
                orderBy = "amount";
                break;
            // Covers sortPosition -1 and any other index.
            default:
                orderBy = "defaut";
                break;
        }
        if (toLoad) {
            mPolicyListPresenter.policyList(longs[0], longs[1], "" + limit, "" + marker, orderBy, payYear, paymentStatus, 87002);
        } else {
            mPolicyListPresenter.policyList(longs[0], longs[1], "" + limit, "0", orderBy, payYear, paymentStatus, 87001);
        }
    }

    private void initSelectRight() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mLayoutManager);
        // Starts with the mJiaoChi options to match tempSelectPosition's initial 0.
        itemAdapter = new SameMonthSelectRecycleViewAdapter(mJiaoChi);
        mRvList.setAdapter(itemAdapter);
        itemAdapter.setRecycleViewItemClick(new RecycleViewItemClick() {
            @Override
            public void clickItem(View view, Object o, int p) {
                // Choosing an option commits it together with the tab it was picked under; apart
                // from fl_all, this is the only place selectPosition1 changes.
                selectPosition2 = p;
                selectPosition1 = tempSelectPosition;
                //全部应该是没选中状态，这里设置个重新选择
                setViewSelect(mFlAll, false);
                clickUnSelect();
                // The filter button shows the chosen option text in place of "全部".
                mTvSelect.setText((String) o);
                requestData(false);
                showLoading();
            }
        });
    }

    //初始化排序
    private void initSort() {
        //排序
        sortCount = mLlSortView.getChildCount();
        // sortCount is cached here; restSortItem() loops over it later.
        for (int i = 0; i < sortCount; i++) {
            View childAt = mLlSortView.getChildAt(i);
            final int finalI = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortClick(finalI);
                }
            });
            //设置默认选中
            setViewSelect(childAt, i == sortPosition);
        }
    }

    /**
     * Example: p=1 sets sortPosition to 1, labels the button "缴次" and requests with orderBy
     * "chargeTimes".
     */
    private void sortClick(int p) {
        restSortItem(p);
        // Fallback label for a sort index outside 0..2.
        String s = "排序";
        switch (sortPosition) {
            case 0:
                s = "缴费对应日";
                break;
            case 1:
                s = "缴次";
                break;
            case 2:
                s = "保费";
                break;
        }
        //设置顶部显示
        mTvSort.setText(s);
        //点击事件取消
        clickUnSort();
        //数据请求
        requestData(false);
        showLoading();
    }

    //重设排序选中的参数
    private void restSortItem(int p) {
        // Marks only the tapped item as selected and clears the rest.
        sortPosition = p;
        for (int i = 0; i < sortCount; i++) {
            setViewSelect(mLlSortView.getChildAt(i), i == sortPosition);
        }
    }

    //筛选左边的选中
    private void initSelectLeft() {
        //筛选--缴次、状态
        selectCount = mLlSelectLeft.getChildCount();
        for (int i = 0; i < selectCount; i++) {
            View childAt = mLlSelectLeft.getChildAt(i);
            final int finalI = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectClick(finalI);
                }
            });
            // selectPosition1 is 0 at this point, so the first tab starts highlighted.
            setViewSelect(childAt, i == selectPosition1);
        }
    }

    /**
     * Shows another tab without committing it. The committed option index is passed only when the
     * shown tab is the committed one; otherwise -1, so nothing is highlighted. Example: with (1,3)
     * committed, tapping tab 0 shows mJiaoChi with -1, and tapping tab 1 again shows mZuangTai
     * with 3.
     */
    private void selectClick(int p) {
        restSelectItem(p);
        itemAdapter.resetData(p == 0 ? mJiaoChi : mZuangTai, tempSelectPosition == selectPosition1 ? selectPosition2 : -1);
    }

    //重设筛选选中的参数
    private void restSelectItem(int p1) {
        // Only the shown tab changes here; selectPosition1 stays as committed.
        tempSelectPosition = p1;
        for (int i = 0; i < selectCount; i++) {
            View childAt = mLlSelectLeft.getChildAt(i);
            setViewSelect(childAt, i == tempSelectPosition);
        }
    }

    private void initRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // No adapter is set here; the first successful 87001 response creates it.
        mRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A negative marker means the last page was already loaded.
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
        // First load, always from position 0.
        requestData(false);
    }

    @OnClick({R.id.fl_all, R.id.fl_black_view, R.id.ll_select, R.id.ll_sot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_all:
                // Clears the filter: selectPosition2 = -1 makes requestData() send empty payYear
                // and paymentStatus.
                selectPosition1 = 0;
                selectPosition2 = -1;
                mTvSelect.setText("全部");
                //点击事件取消
                clickUnSelect();
                //设置当前背景颜色
                setViewSelect(mFlAll, true);
                //重设右边
                selectClick(0);
                //数据请求
                requestData(false);
                showLoading();
                break;
            case R.id.fl_black_view:
                clickBlack();
                break;
            case R.id.ll_select:
                // The filter button toggles its panel; the sort button below does the same for
                // sorting.
                if (selectSelect) {
                    clickUnSelect();
                } else {
                    clickSelect();
                }
                break;
            case R.id.ll_sot:
                if (sortSelect) {
                    clickUnSort();
                } else {
                    clickSort();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 遍历所有的控件设置选中状态
     */
    private void setViewSelect(View view, boolean isSelect) {
        // Recurses so that only leaf views get the selected state (e.g. the TextView and ImageView
        // inside a LinearLayout); the ViewGroups themselves are never marked.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setViewSelect(viewGroup.getChildAt(i), isSelect);
            }
        } else {
            view.setSelected(isSelect);
        }
    }

    /**
     * Tapping the dimmed area or the title bar closes whichever panel is open.
     */
    private void clickBlack() {
        if (sortSelect) {
            clickUnSort();
        }
        if (selectSelect) {
            clickUnSelect();
        }
    }

    //取消排序
    private void clickUnSort() {
        sortSelect = false;
        // Hides the dimming view; switching to the filter panel goes through clickSelect(), which
        // does not call this.
        mFlBlackView.setVisibility(View.GONE);
        mLlSortView.setVisibility(View.GONE);
        setViewSelect(mLlSot, false);
    }

    //选中排序
    private void clickSort() {
        // If the filter panel is open, the panels are swapped and the dimming view stays as it is;
        // otherwise the dimming view is shown and slid in.
        sortSelect = true;
        mLlSortView.setVisibility(View.VISIBLE);
        //一起的话，取消筛选
        if (selectSelect) {
            selectSelect = false;
            mLlSelectView.setVisibility(View.GONE);
            setViewSelect(mLlSelect, false);
        } else {
            //灰色是否可见
            mFlBlackView.setVisibility(View.VISIBLE);
            //待布局绘制完成后，进行动画的
            mFlBlackView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the slide runs once. The height is read
                    // only after layout because it is zero before, and the view moves from -height
                    // to 0 over 200 ms.
                    mFlBlackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int f = mFlBlackView.getHeight();
                    ObjectAnimator ojbTransY = ObjectAnimator.ofFloat(mFlBlackView, "translationY", -f, 0);
                    ojbTransY.setDuration(200);
                    ojbTransY.start();
                }
            });
        }
        // Highlights the sort button's children.
        setViewSelect(mLlSot, true);
    }

    //取消筛选
    private void clickUnSelect() {
        selectSelect = false;
        mFlBlackView.setVisibility(View.GONE);
        mLlSelectView.setVisibility(View.GONE);
        setViewSelect(mLlSelect, false);
    }

    //选中筛选
    private void clickSelect() {
        // Mirrors clickSort(): swaps panels if sort is open, otherwise shows and slides in the
        // dimming view.
        selectSelect = true;
        mLlSelectView.setVisibility(View.VISIBLE);
        if (sortSelect) {
            sortSelect = false;
            mLlSortView.setVisibility(View.GONE);
            setViewSelect(mLlSot, false);
        } else {
            mFlBlackView.setVisibility(View.VISIBLE);
            mFlBlackView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mFlBlackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int f = mFlBlackView.getHeight();
                    ObjectAnimator ojbTransY = ObjectAnimator.ofFloat(mFlBlackView, "translationY", -f, 0);
                    ojbTransY.setDuration(200);
                    ojbTransY.start();
                }
            });
        }
        setViewSelect(mLlSelect, true);

        //显示的时候，判断下当前选中和实际选中是否相同，不相同那么重设
        if (tempSelectPosition != selectPosition1) {
            selectClick(selectPosition1);
        }
    }

    @Override
    public void onRequestDataSuccess(int rsCode, String result) throws Exception {
        super.onRequestDataSuccess(rsCode, result);
        switch (rsCode) {
            case 87001:
                PolicyListBean mPolicyListBean = (PolicyListBean) new PolicyListBean().toBean(result);
                // A failed or empty first-page response shows the error state and ends any
                // pull-to-refresh as failed.
                if (!mPolicyListBean.success || mPolicyListBean.data == null) {
                    mViewState.showItemView(ErrorView.class);
                    toastException(mPolicyListBean.code);
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // The first success builds the adapter with the current container height; later
                // ones reset its data, jump back to the top and end the refresh.
                if (mAdapter == null) {
                    mAdapter = new SameMonthRecycleViewAdapter(this, true, mType, mPolicyListBean.data, mPolicyListBean.totals,
                            ((ViewGroup) mRefreshLayout.getParent()).getHeight());
                    mRecyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.resetData(mPolicyListBean.data, mPolicyListBean.totals, ((ViewGroup) mRefreshLayout.getParent()).getHeight());
                    mRecyclerview.scrollToPosition(0);
                    mRefreshLayout.finishRefresh(true);
                }
                //没有数据情况判断显示哪个布局
                if (mPolicyListBean.data.data.size() == 0 && selectPosition2 < 0) {
                    showEmpty();
                } else {
                    if (mPolicyListBean.data.data.size() == 0) {
                        mFlNull.setVisibility(View.VISIBLE);
                    } else {
                        mFlNull.setVisibility(View.GONE);
                    }
                    showSuccessful();
                }
                //判断是否还能加载
                if (mAdapter.canLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    marker = mPolicyListBean.marker;
                } else {
                    marker = -1;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                break;
            case 87002:
                PolicyListBean mPolicyListBean1 = (PolicyListBean) new PolicyListBean().toBean(result);
                if (!mPolicyListBean1.success || mPolicyListBean1.data == null) {
                    toastException(mPolicyListBean1.code);
                    mRefreshLayout.finishLoadMore(false);
                    return;
                }
                // Appends the page; by this point a first-page success has already created
                // mAdapter.
                mAdapter.addData(mPolicyListBean1.data.data);
                mRefreshLayout.finishLoadMore(true);
                if (mAdapter.canLoadMore()) {
                    marker = mPolicyListBean1.marker;
                } else {
                    marker = -1;
                    // Marks load-more as finished so the footer stops offering more.
                    mRefreshLayout.setLoadMoreOver();
                }
                break;
            case 87003:
                // Response to showListDialog(); the dialog uses the name stored in mName.
                PolicyListNameAndIdBean mListNameAndIdBean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(result);
                if (!mListNameAndIdBean.success || mListNameAndIdBean.data == null) {
                    toastException(mListNameAndIdBean.code);
                    return;
                }
                showSummaryDialog(this, mName, mListNameAndIdBean.data);
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int rsCode, Throwable t) throws Exception {
        super.onRequestDataFaild(rsCode, t);
        // A network error toast is shown for every failed request code.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        switch (rsCode) {
            case 87001:
                // A failed first load shows the error page; a failed refresh keeps the current
                // list and only ends the refresh.
                if (mAdapter == null) {
                    //首次网络异常
                    showError();
                } else {
                    showSuccessful();
                    //刷新处理网络异常
                    mRefreshLayout.finishRefresh(false);
                }
                break;
            case 87002:
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onNetOk(int rsCode) {
        super.onNetOk(rsCode);
        // Clears the loading state that showListDialog() set, since the 87003 branch does not
        // change the view state.
        if (rsCode == 87003) {
            showSuccessful();
        }
    }

    @Override
    public int getChildUseState() {
        // The base class then manages loading, error, empty and content states for this screen.
        return VIEWSTATE_LOAD;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_same_month;
    }

    /**
     * Stores the name and id, then requests that customer's records; the 87003 branch of
     * onRequestDataSuccess() opens the dialog.
     */
    public void showListDialog(String name, String cutomerId) {
        mName = name;
        mId = cutomerId;
        showLoading();
        long[] times = FormatUtils.getFirstAndLastTime(-2, 5);
        mPolicyListPresenter.listByCustomerId(times[0], times[1], mId, 87003);
    }

    /**
     * Builds one SelectBean per record for a multi-select dialog. Product abbreviations are joined
     * with "、" and the last separator is cut off, e.g. "A、B、" becomes "A、B".
     */
    public static void showSummaryDialog(Activity activity, String name, List<PolicyListNameAndIdBean.DataBean> datas) {
        ListDialog mDialog = new ListDialog(activity);
        mDialog.setSingleSelect(false);
        mDialog.setTitleName(name + "的全部保单");
        List<SelectBean> mDatas = new ArrayList<>();
        for (PolicyListNameAndIdBean.DataBean bean : datas) {
            SelectBean sb = new SelectBean();
            sb.policyCode = bean.policyCode;
            sb.policyFeeStatus = bean.policyFeeStatus;
            sb.policyDueTime = bean.policyDueTime;
            sb.customerId = bean.customerId;
            StringBuilder type = new StringBuilder();
            for (PolicyListNameAndIdBean.DataBean.ProductBean productBean : bean.product) {
                type.append(productBean.productAbbr + "、");
            }
            sb.type = type.substring(0, type.length() - 1);
            sb.money = bean.policyPayFee;
            sb.lastTime = bean.lastContact;
            mDatas.add(sb);
        }
        mDialog.setBody(mDatas);
        mDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog, Object o) {
            }

            @Override
            public void clickRight(Dialog dialog, Object o) {
                // Joins the codes of the selected items with commas and trims the trailing one
                // (e.g. "X,Y," becomes "X,Y"); customerId comes from the last selected item.
                List<SelectBean> l = (List<SelectBean>) o;
                Intent intent1 = new Intent(activity, PolicyDetailActivity.class);
                StringBuilder code = new StringBuilder();
                String customId = "";
                for (SelectBean bn : l) {
                    if (bn.select) {
                        customId = bn.customerId;
                        code.append(bn.policyCode + ",");
                    }
                }
                // oldornew is "2" when the customer id has 10 or more characters, otherwise "1".
                String type = customId.length() >= 10 ? "2" : "1";
                intent1.putExtra("policyCode", code.substring(0, code.length() - 1));
                intent1.putExtra("customerId", customId);
                intent1.putExtra("fullName", name);
                intent1.putExtra("type", "1");
                intent1.putExtra("oldornew", type);
                intent1.putExtra("oldfy", "2");
                // Passes the same time range used by showListDialog() and by getTimes(5).
                intent1.putExtra("time", FormatUtils.getFirstAndLastTime(-2, 5));
                activity.startActivity(intent1);
            }
        });
        mDialog.show();
    }

    /**
     * Maps a type code to a two-element start/end range from FormatUtils; an unmatched type
     * returns the freshly allocated {0, 0}. Type 5 uses the same arguments as showListDialog().
     */
    public static long[] getTimes(int type) {
        long[] times = new long[2];
        //type ---0-当月、1-次月、2--最终月、3--预收月、4--跨月
        switch (type) {
            case 0:
                times = FormatUtils.getFirstAndLastTime(0, 1);
                break;
            case 1:
                times = FormatUtils.getFirstAndLastTime(-1, 1);
                break;
            case 2:
                times = FormatUtils.getFirstAndLastTime(-2, 1);
                break;
            case 3:
                times = FormatUtils.getFirstAndLastTime(1, 1);
                break;
            case 4:
                times = FormatUtils.getFirstAndLastTime(2, 1);
                break;
            case 5:
                times = FormatUtils.getFirstAndLastTime(-2, 5);
                break;
        }
        return times;
    }
}
