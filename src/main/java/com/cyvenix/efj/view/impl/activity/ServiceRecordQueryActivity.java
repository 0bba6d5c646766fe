/*
 * Shows a paged list of service records loaded through PolicyPresenter.queryCustomerService in one
 * of three modes, held in filter: the plain query, a filter chosen on
 * ServiceRecordScreeningActivity, or a text search. Starting a mode resets the page to 1 and sends
 * its own argument set; pull-to-refresh and load-more resend that same set for the current mode.
 * Responses come back through onRequestDataSuccess or onRequestDataFaild. There pagingState
 * decides whether the adapter's list is replaced or appended to, and which refresh-layout
 * animation finishPaging ends. Page number, page total, mode and the last search and filter values
 * are fields shared by all these callbacks.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.ServiceRecordQueryAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecordQueryActivity extends BaseTitleActivity {

    /**
     * Tags every queryCustomerService call so onRequestDataSuccess handles only responses to these
     * requests.
     */
    private static final int SERVICE_RECOEE_QUERY = 87001;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout sr_aRecord;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    /**
     * 1-based page number sent as a string; set back to 1 by search, filter and refresh, and
     * raised by one on each load-more.
     */
    private int flipCode = 1;
    /**
     * Set from getTotals() of the last non-empty response and compared with flipCode as the last
     * page number; it stays 0 until such a response arrives.
     */
    private int pages;
    /**
     * "" marks a fresh query whose results are appended with addList(..., "2"), "Refresh" replaces
     * the list, and "Loadmore" appends with addList(..., "1").
     */
    private String pagingState = "";
    private String agentCode;
    private List<ServiceHistoryBean.DataBean> otherBx;
    private ServiceRecordQueryAdapter serviceRecordQueryAdapter;
      /**
       * Page size, passed as a string next to the page number in every request.
       */
      private String onePageNum="10";
    private PolicyPresenter policyPresenter;
    private ServiceHistoryBean queryServiceRecordBean;
    private String filter="1";//"1":查询;"2":筛选;"3":搜索
   private String servicetype;//服务类型
    private String servicetimestart;//查询开始时间
    private String servicetimeend;//查询结束时间
    private LoadingDialog mLoadingDialog;
    private String standardContentName;//服务内容
    private String searchText;//输入服务内容
    /**
     * Derived from servicetype in onActivityResult: "0" or "1", otherwise empty.
     */
    private String serviceTypeCode;//服务类型


    /**
     * The icon and the text title button both open the screening screen with request code 1, which
     * onActivityResult requires.
     */
    @Override
    protected void initTitleRight(ImageView titleRight) {
        super.initTitleRight(titleRight);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setBackgroundResource(R.drawable.shaixuan);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceRecordQueryActivity.this, ServiceRecordScreeningActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }
    @Override
    protected void initTitleRight(TextView titleRightTitle) {
        super.initTitleRight(titleRightTitle);
        titleRightTitle.setVisibility(View.VISIBLE);
        titleRightTitle.setText("筛选");
        titleRightTitle.setTextColor(getResources().getColor(R.color.textSubColor));
        titleRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceRecordQueryActivity.this, ServiceRecordScreeningActivity.class);
               startActivityForResult(intent,1);
            }
        });

    }


    /**
     * Sends the first unfiltered page while pagingState is still "", so that response is appended
     * to the adapter set up just after.
     */
    @Override
    protected void initBodyView(View view) {
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        agentCode = SPUtils.getString("agentCode", "");
        policyPresenter.queryCustomerService("","",String.valueOf(flipCode),onePageNum,"","","",SERVICE_RECOEE_QUERY);
        mLoadingDialog.show();
        initServiceAdapter();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search key is handled; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // After a response, otherBx refers to that response's data rather than the
                    // list first given to the adapter, so this clears that data list.
                    if (otherBx != null) {
                        otherBx.clear();
                    }
                    searchText = et_search.getText().toString();
                    searchOldCustomer(searchText);
                    // Toggles and then hides the soft keyboard once the search has been sent.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                }
                return false;
            }
        });
    }
    /*
    搜索客户功能
     */
    private void searchOldCustomer(String name) {
        // Hides the empty-result view before the new results arrive; an empty response shows it
        // again.
        ll_service_his.setVisibility(View.GONE);
        // Mode "3" makes later refresh and load-more calls resend searchText.
        filter="3";

           flipCode=1;
        // An empty pagingState means no refresh animation is ended, and non-empty results are
        // appended through addList(..., "2").
        pagingState="";
        policyPresenter.queryCustomerService("", "",String.valueOf(flipCode),onePageNum,"","",name,SERVICE_RECOEE_QUERY);
        mLoadingDialog.show();



    }
    private void initServiceAdapter() {
        otherBx = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh always restarts at page 1 with the arguments of the current mode, and
                // its result replaces the adapter list.
                flipCode=1;
               pagingState="Refresh";
               if(filter.equals("1")) {
                   policyPresenter.queryCustomerService("", "", String.valueOf(flipCode), onePageNum, "","","",SERVICE_RECOEE_QUERY);
               }else if(filter.equals("2"))
               {

                   policyPresenter.queryCustomerService(servicetimestart, servicetimeend, String.valueOf(flipCode), onePageNum, serviceTypeCode,standardContentName,"",SERVICE_RECOEE_QUERY);

               }else if(filter.equals("3")) {
                   policyPresenter.queryCustomerService("", "", String.valueOf(flipCode), onePageNum, "","",searchText,SERVICE_RECOEE_QUERY);
               }

            }
        });
        /**
         * 上拉加载
         */
        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the check; with pages = 3 and flipCode = 3 it becomes
                // 4, so no request is sent and the toast shows, and flipCode stays at 4 for the
                // next attempt.
                flipCode++;
                pagingState="Loadmore";

                if(flipCode<=pages){
                    if(filter.equals("1")) {
                        policyPresenter.queryCustomerService("", "", String.valueOf(flipCode), onePageNum, "","","",SERVICE_RECOEE_QUERY);
                    }else if(filter.equals("2")){
                        policyPresenter.queryCustomerService(servicetimestart, servicetimeend, String.valueOf(flipCode), onePageNum, serviceTypeCode,standardContentName,"",SERVICE_RECOEE_QUERY);
                        }else if(filter.equals("3")){
                           policyPresenter.queryCustomerService("", "", String.valueOf(flipCode), onePageNum, "","",searchText,SERVICE_RECOEE_QUERY);
                    }
                }
                if(flipCode>pages) {
                    Toast.makeText(ServiceRecordQueryActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    // Ends the load-more animation at once, since no response will arrive to end
                    // it.
                    refreshLayout.finishLoadmore(0);

                }
            }
        });
        // The adapter starts with the empty list made above; later responses reach it only through
        // setList or addList.
        serviceRecordQueryAdapter = new ServiceRecordQueryAdapter(otherBx, this);
        recyclerView.setAdapter(serviceRecordQueryAdapter);



    }

    @Override
    public void onRequestDataSuccess(int requestCode, String requestText) throws Exception {
        super.onRequestDataSuccess(requestCode, requestText);
        if (requestCode == SERVICE_RECOEE_QUERY) {

            mLoadingDialog.dismiss();
         // Parses the raw response text into a ServiceHistoryBean before checking success and
         // data.
         queryServiceRecordBean = (ServiceHistoryBean) new ServiceHistoryBean().toBean(requestText);
            if (queryServiceRecordBean.getData()!=null&&queryServiceRecordBean.isSuccess()) {
                otherBx = queryServiceRecordBean.getData();
                // A non-empty page updates pages and fills the list; an empty one leaves pages
                // unchanged.
                if(otherBx!=null&&otherBx.size()!=0){
                    ll_service_his.setVisibility(View.GONE);
                    pages = queryServiceRecordBean.getTotals();
                // Chooses replace or append from pagingState; a fresh query ("") has no animation
                // to end.
                if (pagingState.equals("Refresh")){
                    serviceRecordQueryAdapter.setList(otherBx);
                    sr_aRecord.finishRefresh(true);
                }else if (pagingState.equals("Loadmore")) {
                    serviceRecordQueryAdapter.addList(otherBx,"1");
                    sr_aRecord.finishLoadmore(true);

                } else {
                    serviceRecordQueryAdapter.addList(otherBx,"2");
                }}else {
                    // Shows the empty-result view; only a refresh also clears the shown list,
                    // while load-more keeps the rows already loaded.
                    ll_service_his.setVisibility(View.VISIBLE);
                    if (pagingState.equals("Refresh")) {
                        serviceRecordQueryAdapter.setList(new ArrayList<ServiceHistoryBean.DataBean>());
                    }
                    // Ends refresh or load-more as successful, because an empty page is still a
                    // valid reply.
                    finishPaging(true);

                }


            } else {
                // A failed or data-less reply shows the server's message and ends any running
                // animation as failed.
                MyToast.show(queryServiceRecordBean.getMessage());
                finishPaging(false);
            }

        }


    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        super.onRequestDataFaild(requestCode, ex);
        // Dismisses the dialog for any failing request code, not only SERVICE_RECOEE_QUERY.
        mLoadingDialog.dismiss();
           MyToast.show(UIUtils.getString(R.string.network_error_text));
        finishPaging(false);
    }

    /**
     * Ends the animation matching pagingState; for "" nothing is ended, because a fresh query
     * starts none and shows the loading dialog instead.
     */
    private void finishPaging(boolean success) {
        if (pagingState.equals("Refresh")) {
            sr_aRecord.finishRefresh(success);
        } else if (pagingState.equals("Loadmore")) {
            sr_aRecord.finishLoadmore(success);
        }
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_service_record_query;
    }

    @Override
    protected String getTitleName() {
        return "服务记录查询";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
             // Acts only when data is returned and both requestCode and resultCode equal 1.
             if (data!=null) {
                if (requestCode==1&&resultCode==1){
             // Cleared first so that a servicetype other than the two known labels sends an empty
             // type code.
             serviceTypeCode="";
            filter="2";
            if (otherBx != null) {
                otherBx.clear();
            }
            servicetype = data.getStringExtra("servicetype");//服务类型
            servicetimestart = data.getStringExtra("servicetimestart");//服务开始时间
            servicetimeend = data.getStringExtra("servicetimeend");//服务结束时间
            standardContentName = data.getStringExtra("standardContentName");//服务内容
            LogUtil.e("standardContentName",standardContentName);
            if(servicetype!=null&&!servicetype.equals("")){
            // Maps the chosen label to the code the request expects: "亲访" gives "0" and "电话" gives
            // "1".
            if(servicetype.equals("亲访"))
            {serviceTypeCode="0";//服务方式
            }else if ((servicetype.equals("电话"))){
            serviceTypeCode="1";
            }}else {
            serviceTypeCode="";
            }

            // A new filter starts from page 1 with an empty pagingState, so its results are
            // appended like a fresh query's.
            flipCode=1;
            pagingState="";
                    policyPresenter.queryCustomerService(servicetimestart, servicetimeend, String.valueOf(flipCode), onePageNum, serviceTypeCode,standardContentName,"",SERVICE_RECOEE_QUERY);
                    mLoadingDialog.show();
            }
             }
}
}
