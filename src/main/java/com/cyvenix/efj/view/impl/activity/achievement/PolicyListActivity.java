/*
 * Shows a paged list of policy records for the sale code, year, month and period passed in the
 * launching Intent. Setup requests page 1 through PolicyPresenter with request code 87001, shows a
 * loading dialog and builds the RecyclerView adapter. Results come back through the presenter
 * callbacks onRequestDataSuccess and onRequestDataFaild. flipCode and pagingState are shared by
 * the load-more listener and these callbacks: they pick how rows are added and let a failed page
 * be retried.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.achievement.PolicyListBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.AchievementPolicyListAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PolicyListActivity extends BaseTitleActivity {
    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String saleCode;
    private String year;
    private String month;
    private String period;

    /**
     * Current page number, starting at 1. Load-more raises it, and a failed load-more lowers it
     * again.
     */
    private int flipCode = 1;//第几页
    /**
     * Empty for the first load and set to "Loadmore" once the user pulls for more. The success and
     * failure handlers branch on it.
     */
    private String pagingState = "";
    private String onePageNum = "10";//每页有多少条
    /**
     * Page count taken from getTotals() on each non-empty response. It stays 0 until then, so a
     * pull before any data arrives reports that there is no more data.
     */
    private int pages;

    private PolicyListBean policyListBean;
    private List<PolicyListBean.DataBean> policyListBeans;
    private AchievementPolicyListAdapter achievementPolicyListAdapter;

    @Override
    protected void initBodyView(View view) {
        saleCode = getIntent().getStringExtra("saleCode");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        period = getIntent().getStringExtra("period");

        policyPresenter = new PolicyPresenter(this);

        mLoadingDialog = new LoadingDialog(this);

        //保单列表
        policyPresenter.getAchievementPolicyList(saleCode, year, month, period, String.valueOf(flipCode), onePageNum, 87001);
        mLoadingDialog.show();

        initAchievementPolicyListAdapter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            policyListBean = new PolicyListBean();
            // Parses the raw result string into the bean. The first new instance only serves to
            // call toBean.
            policyListBean = (PolicyListBean) policyListBean.toBean(result);
            if (policyListBean.getData() != null && policyListBean.isSuccess()) {
                policyListBeans = policyListBean.getData();
                if (policyListBeans != null && policyListBeans.size() != 0) {
                    pages = policyListBean.getTotals();
                    // A paged load passes "1" to addList and the first load passes "2", so the
                    // adapter can tell the two cases apart.
                    if (!pagingState.equals("Refresh")) {
                        if (pagingState.equals("Loadmore")) {
                            achievementPolicyListAdapter.addList(policyListBeans, "1");
                        } else {
                            achievementPolicyListAdapter.addList(policyListBeans, "2");
                        }
                    }
                }

            } else {
                MyToast.show(policyListBean.getMessage());
            }
            // Ends the load-more animation for paged requests even when the response held no rows
            // or failed, so the footer does not stay spinning.
            if (pagingState.equals("Loadmore")) {
                refreshLayout.finishLoadmore(true);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        super.onRequestDataFaild(requestCode, e);
        mLoadingDialog.dismiss();
        // Undoes the page increment so the next pull asks for the same page again. For example, if
        // page 3 fails, flipCode drops back to 2 and the next pull requests page 3.
        if (requestCode == 87001 && pagingState.equals("Loadmore")) {
            flipCode--;
            refreshLayout.finishLoadmore(false);
        }
        // Shown for every failed request, whatever its code.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_policy_list;
    }

    @Override
    protected String getTitleName() {
        return "保单列表";
    }

    private void initAchievementPolicyListAdapter() {
        policyListBeans = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the check. With pages = 2 and flipCode = 2, a pull
                // makes it 3, which is above 2, so no request is sent. Each later pull raises it
                // further, so it stays above pages.
                flipCode++;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    policyPresenter.getAchievementPolicyList(saleCode, year, month, period, String.valueOf(flipCode), onePageNum, 87001);
                }
                if (flipCode > pages) {
                    Toast.makeText(PolicyListActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    // Ends the load-more state at once with no delay.
                    refreshLayout.finishLoadmore(0);
                }
            }
        });

        // The adapter is given the empty list created above, and rows are later added through
        // addList.
        achievementPolicyListAdapter = new AchievementPolicyListAdapter(policyListBeans, this);
        recyclerView.setAdapter(achievementPolicyListAdapter);
    }

}
