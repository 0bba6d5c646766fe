/*
 * Shows the stored agent's mini-program customers in a paged grid with pull-to-refresh and
 * load-more. initData reads agentCode and asks the presenter for page 1. The refresh listener
 * resets to page 1, and the load-more listener moves flipCode forward. Every request carries flag
 * 87001 and a page size of "10". Results come back in onRequestDataSuccess, which stores the total
 * page count and uses pagingState to either replace or append the adapter's list. The listeners
 * and callbacks share flipCode, pages and pagingState, and initData relies on the presenter and
 * dialog that initBodyView creates.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.miniprogram.CustomerListBean;
import com.cyvenix.efj.modle.miniprogram.MiniProgramCustomerListAdapter;
import com.cyvenix.efj.presenter.MiniProgramPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Method 小程序客户列表
 */
public class MiniProgramManagementCustomerListActivity extends BaseTitleActivity {

    private String TAG = "MiniProgramManagementCustomerListActivity";
    /**
     * Stays empty until initData reads it from SPUtils, and initData only sends its first request
     * when it is non-empty.
     */
    private String agentCode ="";

    private MiniProgramPresenter programPresenter;
    private LoadingDialog mDialogLoading;

    GridView gridView;

    SmartRefreshLayout smart_refresh;

    LinearLayout ll_empty_moment;

    private MiniProgramCustomerListAdapter adapter;
    private List<CustomerListBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * flipCode is the 1-based page last requested. pages is the total from the latest successful
     * response and stays 0 until one arrives, so a load-more before then moves flipCode to 2,
     * which is greater than 0, and shows the no-more toast.
     */
    private int flipCode = 1 , pages;
    /**
     * Holds "Refresh", "Loadmore", or "" for the initial load from initData; the success callback
     * branches on it to set or append rows.
     */
    private String pagingState = "";     // 刷新状态
    private String onePageNum = "10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View view) {

        programPresenter = new MiniProgramPresenter(this);
        mDialogLoading =new LoadingDialog(this);
        initAdapter();

        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                flipCode = 1;
                pagingState = "Refresh";
                mDialogLoading.show();
                programPresenter.getMiniProgramCustomerList(agentCode,"1",onePageNum,87001);

            }
        });

        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the check. With pages = 3 and flipCode = 3,
                // it becomes 4, fails the first test and passes the second, so the toast shows and
                // the load-more indicator is closed.
                flipCode = flipCode + 1;
                pagingState = "Loadmore";

                if (flipCode <= pages) {
                    mDialogLoading.show();
                    programPresenter.getMiniProgramCustomerList(agentCode,String.valueOf(flipCode),onePageNum,87001);
                }
                if (flipCode > pages ) {
                    MyToast.show("没有更多数据啦");
                    smart_refresh.finishLoadmore(0);
                }
            }
        });

    }

    @Override
    public void initData() {
        agentCode = SPUtils.getString("agentCode","");
        if (!TextUtils.isEmpty(agentCode)){
            mDialogLoading.show();
            programPresenter.getMiniProgramCustomerList(agentCode,"1",onePageNum,87001);
        }
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // The adapter is built over this list; later pages reach it only through setList or
        // addList.
        dataBeans = new ArrayList<>();
        adapter = new MiniProgramCustomerListAdapter(dataBeans, this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onRequestDataSuccess(int flag, String msg) throws Exception {
        super.onRequestDataSuccess(flag, msg);
        MyLogger.e(TAG,msg);
        mDialogLoading.dismiss();
        // Only responses tagged with this request's flag are handled here; other flags pass
        // through to the base class alone.
        if (flag == 87001) {
            CustomerListBean bean = (CustomerListBean) new CustomerListBean().toBean(msg);
            // A response counts as data only when it is marked successful and has at least one
            // row; anything else takes the empty branch below.
            if (bean.getData() != null && bean.isSuccess() && bean.getData().size()>0) {
                smart_refresh.setVisibility(View.VISIBLE);
                ll_empty_moment.setVisibility(View.GONE);
                dataBeans = bean.getData();
                if (dataBeans == null || dataBeans.size() == 0) {
                    MyToast.show(bean.getMessage());
                    return;
                }

                // Stored for the load-more bound check.
                pages = bean.getTotals();   // 总页码

                if (pagingState.equals("Refresh")) {        // 重新刷新判定
                    adapter.setList(dataBeans);
                    smart_refresh.finishRefresh(true);
                } else if (pagingState.equals("Loadmore")) {
                    adapter.addList(dataBeans, "1");
                    smart_refresh.finishLoadmore(true);
                } else {
                    adapter.setList(dataBeans);
                }
            } else {
                // An empty or failed load-more page keeps the rows already shown and only stops
                // the indicator instead of switching to the empty view.
                if (pagingState.equals("Loadmore")) {
                    smart_refresh.finishLoadmore(true);
                    return;
                }
                smart_refresh.setVisibility(View.GONE);
                ll_empty_moment.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int flag, Throwable msg) throws Exception {
        super.onRequestDataFaild(flag, msg);
        if (flag == 87001) {
            mDialogLoading.dismiss();
            smart_refresh.setVisibility(View.GONE);
            ll_empty_moment.setVisibility(View.VISIBLE);
            // Both indicators are finished because the failure may come from either a refresh or a
            // load-more; finishing one that is not running is harmless here.
            smart_refresh.finishRefresh(false);
            smart_refresh.finishLoadmore(false);
            MyToast.show(R.string.network_error_text);
        }
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_miniprogram_management_customer_list;
    }

    @Override
    protected String getTitleName() {
        return "小程序客户";
    }
}
