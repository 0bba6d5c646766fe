/*
 * Shows a customer's policies as a paged list. initBodyView reads the agent code, ID number and
 * name from the launching intent. It builds the presenter, requests page 1 under request code
 * 87001 and shows a loading dialog. Replies come back through onRequestDataSuccess and
 * onRequestDataFaild, which pass the rows to the adapter. Pulling up for more raises flipCode and
 * requests the next page while it is within the total from the last reply. pagingState tells the
 * success handler whether the rows are a load-more page.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListBeanJX;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.PolicyListForCusAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 客户的保单列表界面
 */
public class PolicyListForCusActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String agentCode;
    private String idNo;
    private String name;
    private CustomerlistPresenter presenter;
    /**
     * 1-based page number sent to the server. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int flipCode = 1;
    private String onePageNum = "10";
    private int pages;  // 总页数
    /**
     * Empty for the first load and "Loadmore" once the user has pulled for more. The success
     * handler branches on this value.
     */
    private String pagingState = "";
    private PolicyListBeanJX policyListBeanJX;
    private List<PolicyListBeanJX.DataBean> policyListBeansJX;
    private PolicyListForCusAdapter adapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_policy_list_for_cus;
    }

    @Override
    protected String getTitleName() {
        return "保单列表";
    }

    @Override
    protected void initBodyView(View contentView) {
        Intent intent = getIntent();
        agentCode = intent.getStringExtra("agentCode");
        idNo = intent.getStringExtra("idNo");
        name = intent.getStringExtra("name");

        presenter = new CustomerlistPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        // Request code 87001 tags this query so both callbacks can tell its replies apart. Page
        // size "10" and the page number are both sent as strings.
        presenter.queryPolicyListJX(agentCode,idNo,name,String.valueOf(flipCode),onePageNum,87001);
        mLoadingDialog.show();

        // Creates the adapter and the load-more listener that the result handlers rely on.
        initPolicyListAdapter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        if (requestCode == 87001){
            mLoadingDialog.dismiss();
            // The reply is turned into a PolicyListBeanJX. Data is used only when the reply is
            // marked successful and carries a data list; otherwise the server's message is shown
            // as a toast.
            policyListBeanJX = (PolicyListBeanJX) new PolicyListBeanJX().toBean(result);
            if (policyListBeanJX.getData() != null && policyListBeanJX.isSuccess()) {
                List<PolicyListBeanJX.DataBean> data = policyListBeanJX.getData();
                policyListBeansJX = data;
                // An empty page adds no rows and leaves pages unchanged.
                if (policyListBeansJX != null && policyListBeansJX.size() != 0) {
                    /*
                     * 页码总数判断
                     */
                    pages = policyListBeanJX.getTotals();
                    if (pagingState.equals("Refresh")){

                    } else if (pagingState.equals("Loadmore")){
                        // Mode "1" is used for load-more pages and "2" for the first page. The
                        // load-more footer is closed as successful only on this path.
                        adapter.addList(policyListBeansJX, "1");
                        refreshLayout.finishLoadmore(true);
                    } else {
                        adapter.addList(policyListBeansJX, "2");
                    }
                }
            } else {
                MyToast.show(policyListBeanJX.getMessage());
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable exception) throws Exception {
        super.onRequestDataFaild(requestCode, exception);
        mLoadingDialog.dismiss();
        // Only a failed load-more rolls the page back. For example, if page 3 fails, flipCode
        // returns to 2, so the next pull asks for page 3 again. The dialog is dismissed for any
        // failed request.
        if (requestCode == 87001 && pagingState.equals("Loadmore")) {
            flipCode--;
            refreshLayout.finishLoadmore(false);
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
    private void initPolicyListAdapter() {
        // Starts empty and is handed to the adapter. Later rows reach the screen through
        // adapter.addList.
        policyListBeansJX = new ArrayList<PolicyListBeanJX.DataBean>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                flipCode++;
                pagingState = "Loadmore";
                // With pages = 3, the next two pulls request pages 2 and 3. A further pull makes
                // flipCode 4, which exceeds 3, so no request is sent and the footer is closed with
                // a "no more data" toast.
                if (flipCode <= pages) {
                    presenter.queryPolicyListJX(agentCode,idNo,name,String.valueOf(flipCode),onePageNum,87001);
                }
                if (flipCode > pages) {
                    Toast.makeText(PolicyListForCusActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore(0);
                }
            }
        });

        adapter = new PolicyListForCusAdapter(policyListBeansJX,this);
        recyclerView.setAdapter(adapter);
    }

}
