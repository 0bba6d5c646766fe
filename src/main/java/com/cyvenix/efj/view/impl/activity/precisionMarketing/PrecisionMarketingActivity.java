/*
 * Shows the agent's customer list for this screen page by page, with pull-to-refresh and
 * load-more. Each request goes through `CustomerlistPresenter.queryOldCustomerJZYX` with request
 * id 87001. `flipCode` is the page number and `pagingState` records which gesture started the
 * request. The success handler uses `pagingState` to replace the adapter's rows, append to them,
 * or do the initial fill. The failure handler undoes the page increment of a failed load-more.
 */
package com.cyvenix.efj.view.impl.activity.precisionMarketing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PrecisionMarketingActivity extends BaseTitleActivity {


    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoadingDialog mLoadingDialog;
    private PrecisionMarketingAdapter adapter;

    private CustomerlistPresenter customerlistPresenter;
    private OldCustomerBeanJX customerBeanJX;
    private List<OldCustomerBeanJX.DataBean> dataBeansJX = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh resets it to 1.
     */
    private int flipCode = 1;
    /**
     * Page count taken from the response's `getTotals()` and compared with `flipCode` to stop
     * load-more.
     */
    private int pages;
    private String agentCode;
    /**
     * "" for the first load, then "Refresh" or "Loadmore"; it picks how the success handler merges
     * rows.
     */
    private String pagingState = "";
    private String onePageNum = "10";


    @Override
    protected String getTitleName() {
        // The dialog and presenter are created here; `initBodyView` uses both and expects them to
        // exist already.
        mLoadingDialog = new LoadingDialog(this);
        customerlistPresenter = new CustomerlistPresenter(this);
        return "精准营销";
    }


    @Override
    protected void initBodyView(View bodyView) {
        agentCode = SPUtils.getString("agentCode", "");
        mLoadingDialog.show();
        // First load asks for page "1" of `onePageNum` rows while `pagingState` is still "", so
        // the result takes the final `addList(..., "2")` branch.
        customerlistPresenter.queryOldCustomerJZYX(agentCode, "", "", "", "", "", "", "", "", "1", onePageNum, 87001);
        initRecycleView();
    }

    private void initRecycleView() {
        dataBeansJX.clear();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        adapter = new PrecisionMarketingAdapter(dataBeansJX, this);
        recyclerview.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                flipCode = 1;
                pagingState = "Refresh";
                customerlistPresenter.queryOldCustomerJZYX(agentCode, "", "", "", "", "", "", "", "", "1", onePageNum, 87001);
            }
        });


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the check, e.g. with `pages` = 3 and `flipCode` = 3
                // it becomes 4, no request is sent and the "no more data" toast is shown instead.
                flipCode++;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    customerlistPresenter.queryOldCustomerJZYX(agentCode, "", "", "", "", "", "", "", "", String.valueOf(flipCode), onePageNum, 87001);
                }
                if (flipCode > pages) {
                    Toast.makeText(PrecisionMarketingActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    // Ends the load-more animation at once, since no request will answer it.
                    refreshlayout.finishLoadmore(0);

                }
            }
        });

    }


    @Override
    public void onRequestDataSuccess(int requestId, String result) throws Exception {
        super.onRequestDataSuccess(requestId, result);
        if (requestId == 87001){
            mLoadingDialog.dismiss();
            customerBeanJX = (OldCustomerBeanJX) new OldCustomerBeanJX().toBean(result);
            // Rows are used only when the call succeeded and returned data; otherwise the server
            // message is toasted and both animations end as failed.
            if (customerBeanJX.getData() != null && customerBeanJX.isSuccess()) {
                if (!customerBeanJX.getData().isEmpty()) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    ll_service_his.setVisibility(View.GONE);
                    dataBeansJX = customerBeanJX.getData();
                    // The page total is refreshed on every non-empty answer, so the load-more
                    // limit follows the server's latest count.
                    pages = customerBeanJX.getTotals();
                    if (pagingState.equals("Refresh")) {
                        adapter.setList(dataBeansJX);
                        refreshLayout.finishRefresh(true);
                    } else if (pagingState.equals("Loadmore")) {
                        adapter.addList(dataBeansJX, "1");
                        refreshLayout.finishLoadmore(true);
                    } else {
                        adapter.addList(dataBeansJX, "2");
                    }
                } else {
                    // An empty page shows the empty panel and ends both animations, whichever
                    // gesture started the request.
                    ll_service_his.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }
            } else {
                MyToast.show(customerBeanJX.getMessage());
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }
        }

    }

    @Override
    public void onRequestDataFaild(int requestId, Throwable error) throws Exception {
        super.onRequestDataFaild(requestId, error);
        mLoadingDialog.dismiss();
        if (requestId == 87001) {
            if (pagingState.equals("Loadmore")) {
                // Rolling the page back means the next load-more asks again for the page that
                // failed instead of skipping it.
                flipCode--;
                refreshLayout.finishLoadmore(false);
            } else if (pagingState.equals("Refresh")) {
                refreshLayout.finishRefresh(false);
            }
        }
        // The network-error toast is shown for every failed request, whatever its id.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }



    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_precisionmarketing;
    }


}
