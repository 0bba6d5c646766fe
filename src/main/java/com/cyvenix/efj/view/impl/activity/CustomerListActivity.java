/*
 * Shows an agent's customer list in one of three modes picked by the "type" intent extra: "1" is
 * old customers split across two tabs, "3" is resource customers, and any other value uses the
 * prospective-customer layout. getTitleName reads the extra, builds the presenter and finds the
 * mode's views, and initBodyView then wires the list and sends the first page query. Every request
 * goes through CustomerlistPresenter with a request code, and replies return to
 * onRequestDataSuccess or onRequestDataFaild, which switch on that code: 87001 for the list, 87002
 * for delete and 87003 for the second tab. Page number, total pages and a refresh/load-more flag
 * are shared between the pull listeners and the reply handler, with a separate set for the second
 * tab.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.DeleteNewCustomerBean;
import com.cyvenix.efj.modle.OldCustomerBean;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.CustomerListaAdapter;
import com.cyvenix.efj.view.adapter.CustomerListaJXAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:我的客户界面
 */
public class CustomerListActivity extends BaseTitleActivity {


    @Override
    protected String getTitleName() {
        // Besides returning the title, this method does the early setup: type, the loading dialog,
        // the presenter, agentCode (from SPUtils, "" if absent) and the mode's views. initBodyView
        // and every listener read these fields, so this must run before them.
        type= getIntent().getStringExtra("type");
        mLoadingDialog=new LoadingDialog(this);
        customerlistPresenter = new CustomerlistPresenter(this);
        agentCode = SPUtils.getString("agentCode", "");
        // The literal goes first, so a missing extra (null type) does not throw and falls through
        // to the prospective-customer branch and title.
        if("1".equals(type)){
            initViewsOldCus();
            return "老客户清单";
        }else if ("3".equals(type)){
            initViewsResCus();
            return "资源客户清单";
        }else{
            initViewsNewCus();
            return "准客户清单";
        }
    }

    @Override
    protected void initTitleRight(ImageView v) {
        super.initTitleRight(v);
        // The filter icon opens FilterActivity while isGx is true and FilterJXActivity otherwise.
        // isGx starts true and is only changed by the tab listener in the old-customer mode, so
        // the other modes always open FilterActivity.
        v.setVisibility(View.VISIBLE);
        v.setBackgroundResource(R.drawable.shaixuan);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGx){
                    Intent intent = new Intent(CustomerListActivity.this,FilterActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(CustomerListActivity.this,FilterJXActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    protected void initTitleRight(TextView v) {
        super.initTitleRight(v);
        // The text variant of the title button routes to the same two filter screens, by the same
        // isGx test and with the same type extra.
        v.setVisibility(View.VISIBLE);
            v.setText("筛选");
        v.setTextColor(getResources().getColor(R.color.textSubColor));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGx){
                    Intent intent = new Intent(CustomerListActivity.this,FilterActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(CustomerListActivity.this,FilterJXActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    protected void initBodyView(View contentView) {
        // Removes the window background, so only this layout draws behind the list.
        getWindow().setBackgroundDrawable(null);
        // The adapter and listeners must exist before the first reply arrives, because the 87001
        // handler writes into customerListAdapter.
        initRecycleView();

        // Sends the first page: flipCode is 1 and the page size is onePageNum, "10". pagingState
        // is still "", so the reply takes the append branch with "2". A type other than "1", "2"
        // or "3" gets the prospective layout but sends no request here.
        if("1".equals(type)){
            // The many empty strings leave the remaining query parameters blank. All three list
            // queries use code 87001 and share one reply branch.
            customerlistPresenter.queryOldCustomer( agentCode  , "", String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", "",87001);
            mLoadingDialog.show();
        }else if("3".equals(type)){
            customerlistPresenter.queryResCustomer( agentCode  , "", String.valueOf(flipCode), onePageNum, "","","","","","",  "", "", "", "", "",87001);
            mLoadingDialog.show();
        }else if ("2".equals(type)){
            customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, "",  "", "", "", "", "", "", "", "", "", "", "", "",87001);
            mLoadingDialog.show();
        }
    }
    private SmartRefreshLayout refreshLayout,refreshLayout2;

    /**
     * Empties dataBeans, gives the list a new adapter over it, and attaches pull-to-refresh,
     * load-more and long-press delete to the first list. Switching back to the first tab calls
     * this again, which replaces the adapter and listeners.
     */
    private void initRecycleView() {
        dataBeans.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        customerListAdapter=new CustomerListaAdapter(dataBeans,this,type);
        mRecyclerview.setAdapter(customerListAdapter);

        sr_aRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and marks "Refresh", so the reply replaces the
                // adapter's rows instead of appending. Only the type "3" branch also shows the
                // loading dialog; the others rely on the pull indicator.
                flipCode = 1;
                pagingState="Refresh";
                if (type.equals("1")){
                    customerlistPresenter.queryOldCustomer(agentCode  , "", String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", "",87001);
                }else if ("3".equals(type)){
                    customerlistPresenter.queryResCustomer( agentCode  , "", String.valueOf(flipCode), onePageNum, "","","","","","",  "", "", "", "", "",87001);
                    mLoadingDialog.show();
                }else if ("2".equals(type)){
                    customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, "",  "", "", "", "", "", "", "", "", "", "", "", "",87001);
                }
            }
        });

        sr_aRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the bound check. For example, with pages = 3 and
                // flipCode = 3, the counter becomes 4, no request is sent, the toast shows, and
                // the indicator closes at once. flipCode stays past pages until a refresh or a
                // reply resets it.
                flipCode += 1;
                pagingState="Loadmore";
                if(flipCode<=pages){
                    if (type.equals("1")){
                        customerlistPresenter.queryOldCustomer( agentCode  , "", String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", "",87001);
                    }else if ("3".equals(type)){
                        customerlistPresenter.queryResCustomer( agentCode  , "", String.valueOf(flipCode), onePageNum, "","","","","","",  "", "", "", "", "",87001);
                        mLoadingDialog.show();
                    }else if ("2".equals(type)){
                        customerlistPresenter.queryNewdCustomer(agentCode  , "", String.valueOf(flipCode), onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "",87001);
                    }

                }
                // This is a separate test from the one above, so when a request was sent (flipCode
                // ≤ pages) the indicator is left for the reply handler to close.
                if (flipCode > pages) {
                    Toast.makeText(CustomerListActivity.this,"没有更多数据啦",Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore(0);
                }
            }
        });
        /**长按事件*/
        customerListAdapter.setOnRecyclerViewItemClickListener(new CustomerListaAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(String position,int pos) {
                new MyAlertDialog(CustomerListActivity.this).setCanceledOnTouchOut(false).setContentText("是否删除该准客户！").setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object data) {
                        // The string the adapter passes as "position" is sent as the delete key,
                        // under code 87002.
                        customerlistPresenter.deleteNewCustomer(String.valueOf(position),87002);
                        // count keeps the adapter row index that the 87002 reply removes. Only one
                        // pending delete is tracked, so confirming a second one before the first
                        // reply arrives overwrites it.
                        count=pos;
                        btn_submit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object data) {

                    }
                });

            }
        });
    }
    /**
     * Mirrors initRecycleView for the second tab. It has its own list, adapter, page counter,
     * totals and flag, so paging on one tab does not touch the other. Its queries are only sent
     * when type is "1", the only mode that builds this tab.
     */
    private void initRecycleViewJX() {
        dataBeansJX.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview2.setLayoutManager(layoutManager);
        customerListJXAdapter=new CustomerListaJXAdapter(dataBeansJX,this,type);
        mRecyclerview2.setAdapter(customerListJXAdapter);

        sr_aRecord2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                flipCode2 = 1;
                pagingState2="Refresh";
                if (type.equals("1")){
                    // In this query the page number and page size come just before the request
                    // code, unlike the first tab's query. The literal "1" matches the reset
                    // flipCode2.
                    customerlistPresenter.queryOldCustomerJX( agentCode  , "", "", "", "", "", "", "", "","1", onePageNum2,87003);
                }
            }
        });

        sr_aRecord2.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses the same increment-then-check as the first list, against pages2, which the
                // 87003 reply takes from getTotals.
                flipCode2 += 1;
                pagingState2="Loadmore";
                if(flipCode2<=pages2){
                    if (type.equals("1")){
                        customerlistPresenter.queryOldCustomerJX( agentCode  , "", "", "", "", "", "", "", "", String.valueOf(flipCode2), onePageNum2,87003);

                    }

                }
                if (flipCode2 > pages2) {
                    Toast.makeText(CustomerListActivity.this,"没有更多数据啦",Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore(0);
                }
            }
        });

    }

    private List<OldCustomerBean.DataBean> dataBeans = new ArrayList<>();
    private OldCustomerBean oldCustomerBean;
    private DeleteNewCustomerBean deleteNewCustomerBean;
    private CustomerListaAdapter customerListAdapter;
    /**
     * Total page count for the first list, parsed from the 87001 reply's marker field. It is 0
     * until the first reply arrives.
     */
    private int pages;
    private int pages2;
    //当前页码
    private int flipCode = 1;
    /**
     * Current page of the second tab.
     */
    private int flipCode2 = 1;
    //分页状态：Refresh / Loadmore
    private String pagingState = "";
    /**
     * Same "Refresh"/"Loadmore"/"" flag for the second tab, read by the 87003 branch.
     */
    private String pagingState2 = "";
    private String type;
    /**
     * Page size, kept as a string because the presenter takes strings.
     */
    private String onePageNum = "10";
    private String onePageNum2 = "10";
    private LoadingDialog mLoadingDialog;
    @Override
    public void onRequestDataSuccess(int requestType,String json) throws Exception {
        super.onRequestDataSuccess(requestType, json);
        switch (requestType){
            case 87001://接口编号
                // The dialog is dismissed before parsing, so it closes even when the reply reports
                // failure.
                mLoadingDialog.dismiss();
                LogUtil.e("==wz/CustomerListActivity", "data:"+json);
                oldCustomerBean=(OldCustomerBean) new OldCustomerBean().toBean(json);
                // Rows are only used when data is non-null and the success flag is set. Otherwise
                // the server message is shown.
                if(oldCustomerBean.getData()!=null && oldCustomerBean.isSuccess()){
                    if(!oldCustomerBean.getData().isEmpty()){
                        ll_service_his.setVisibility(View.GONE);
                        // Reassigning the field does not change the list the adapter was built on.
                        // Rows reach the adapter only through setList and addList below.
                        dataBeans = oldCustomerBean.getData();

                        // The marker string is parsed as the total page count. A non-numeric
                        // marker throws NumberFormatException out of this method.
                        pages = Integer.valueOf(oldCustomerBean.getMarker());
                        // The page counter is taken from the reply's limit field, so the next
                        // load-more asks for limit + 1. For example, limit 2 leads to a request
                        // for page 3.
                        flipCode = oldCustomerBean.getLimit();

                        // "Refresh" replaces the rows, "Loadmore" appends with "1", and any other
                        // flag appends with "2". The other flag covers the first load, or a tab
                        // switch before any pull.
                        if(pagingState.equals("Refresh")){
                            customerListAdapter.setList(dataBeans);
                            sr_aRecord.finishRefresh(true);
                        }else if(pagingState.equals("Loadmore")){
                            customerListAdapter.addList(dataBeans,"1");
                            sr_aRecord.finishLoadmore(true);
                        }else{
                            customerListAdapter.addList(dataBeans,"2");
                        }
                    }else {
                        // An empty page shows ll_service_his. After a refresh the adapter is
                        // cleared as well; after a load-more only the indicator closes; on a first
                        // load the rows stay as they were.
                        ll_service_his.setVisibility(View.VISIBLE);
                        if(pagingState.equals("Refresh")){
                            customerListAdapter.setList(oldCustomerBean.getData());
                            sr_aRecord.finishRefresh(true);
                        }else if(pagingState.equals("Loadmore")){
                            sr_aRecord.finishLoadmore(true);
                        }
                    }

                }else{
                    MyToast.show(oldCustomerBean.getMessage());
                }
                break;
            case 87002:
                // On success the row at count is removed, ll_service_his is hidden and the adapter
                // is told to redraw. The server message is shown in both outcomes. No loading
                // dialog is shown for deletes, so none is dismissed here.
                deleteNewCustomerBean=(DeleteNewCustomerBean) new DeleteNewCustomerBean().toBean(json);
                if (deleteNewCustomerBean.isSuccess()){
                    customerListAdapter.remove(count);
                    ll_service_his.setVisibility(View.GONE);
                    customerListAdapter.notifyDataSetChanged();
                    MyToast.show(deleteNewCustomerBean.getMessage());
                }else {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                }
                break;
            case 87003:
                mLoadingDialog.dismiss();
                oldCustomerBeanJX=(OldCustomerBeanJX) new OldCustomerBeanJX().toBean(json);
                // Same gate and branching as 87001. Here the total comes straight from getTotals,
                // and the page counter is not overwritten by the reply.
                if(oldCustomerBeanJX.getData()!=null && oldCustomerBeanJX.isSuccess()){
                    if(!oldCustomerBeanJX.getData().isEmpty()){
                        // refreshLayout2 and sr_aRecord2 point at the same view. A non-empty page
                        // shows it again after an empty reply hid it.
                        refreshLayout2.setVisibility(View.VISIBLE);
                        ll_service_his2.setVisibility(View.GONE);
                        dataBeansJX = oldCustomerBeanJX.getData();
                        pages2 = oldCustomerBeanJX.getTotals();
                        if(pagingState2.equals("Refresh")){
                            customerListJXAdapter.setList(dataBeansJX);
                            sr_aRecord2.finishRefresh(true);
                        }else if(pagingState2.equals("Loadmore")){
                            customerListJXAdapter.addList(dataBeansJX,"1");
                            sr_aRecord2.finishLoadmore(true);
                        }else{
                            customerListJXAdapter.addList(dataBeansJX,"2");
                        }
                    }else {
                        // On an empty page the list container is hidden and ll_service_his2 is
                        // shown. Both indicators are finished, since the flag is not checked in
                        // this branch.
                        ll_service_his2.setVisibility(View.VISIBLE);
                        refreshLayout2.setVisibility(View.GONE);
                        sr_aRecord2.finishRefresh(true);
                        sr_aRecord2.finishLoadmore(true);
                    }

                }else{
                    MyToast.show(oldCustomerBeanJX.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestType,Throwable t) throws Exception {
        super.onRequestDataFaild(requestType, t);
        mLoadingDialog.dismiss();
        if (requestType == 87001 && sr_aRecord != null) {
            sr_aRecord.finishRefresh(false);
            sr_aRecord.finishLoadmore(false);
        } else if (requestType == 87003 && sr_aRecord2 != null) {
            sr_aRecord2.finishRefresh(false);
            sr_aRecord2.finishLoadmore(false);
        }
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Adds nothing to the base behaviour. Returning from the filter or search screens does not
     * reload the list; only onActivityResult does, and only for the add screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These views are found by the init methods. In the old-customer mode the first set comes from
     * the tab layouts instead of the activity layout.
     */
    RecyclerView mRecyclerview;
    RecyclerView mRecyclerview2;
    private String agentCode;
    private CustomerlistPresenter customerlistPresenter;
    Button btn_submit;
    TabHost tabHost;
    private Intent intent;
    LinearLayout ll_service_his,ll_service_his2;
    RelativeLayout rl_et,rl_et2;
    View ll_tab1,ll_tab2;
    /**
     * Adapter index of the row awaiting a delete reply, set by the long-press dialog.
     */
    private int count;
    /**
     * True while the first tab is active (and always in the other modes). It picks which filter
     * screen opens.
     */
    private boolean isGx = true;
    SmartRefreshLayout sr_aRecord,sr_aRecord2;
    /**
     * Uses the list from the activity layout and shows the search bar and add button. It hides the
     * tabbed area ll_oldCus. Clicks on both views go to MyClickListener, which routes by view id.
     */
    public void  initViewsNewCus(){
        mRecyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        ll_service_his= (LinearLayout) findViewById(R.id.ll_service_his);
        sr_aRecord=findViewById(R.id.refreshLayout);
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        rl_et= (RelativeLayout) findViewById(R.id.rl_et);
        rl_et.setVisibility(View.VISIBLE);
        rl_et.setOnClickListener(new MyClickListener());
        btn_submit= (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyClickListener());
        btn_submit.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_oldCus).setVisibility(View.GONE);
    }
    /**
     * The same views as the prospective mode, except that the add button stays hidden.
     */
    public void initViewsResCus(){
        mRecyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        ll_service_his= (LinearLayout) findViewById(R.id.ll_service_his);
        sr_aRecord=findViewById(R.id.refreshLayout);
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        rl_et= (RelativeLayout) findViewById(R.id.rl_et);
        rl_et.setVisibility(View.VISIBLE);
        rl_et.setOnClickListener(new MyClickListener());
        btn_submit= (Button) findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.GONE);
        findViewById(R.id.ll_oldCus).setVisibility(View.GONE);
    }
    /**
     * Hides the single-list views and builds two tabs inside tabHost. setup() must come before
     * addTab when the TabHost is not hosted by a TabActivity.
     */
    public void  initViewsOldCus(){
        findViewById(R.id.rl_et).setVisibility(View.GONE);
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        tabHost.setup();
        // With a non-null root, inflate attaches the layout and returns the root. So ll_tab1 and
        // ll_tab2 are both the tab content container, and the lookups below work because the two
        // layouts use different ids.
        ll_tab1= LayoutInflater.from(this).inflate(R.layout.customer_tab1, tabHost.getTabContentView());
        ll_tab2=LayoutInflater.from(this).inflate(R.layout.customer_tab2, tabHost.getTabContentView());
        rl_et= (RelativeLayout)ll_tab1.findViewById(R.id.rl_et);
        rl_et.setOnClickListener(new MyClickListener());
        mRecyclerview= (RecyclerView) ll_tab1.findViewById(R.id.recyclerview);
        ll_service_his= (LinearLayout) ll_tab1.findViewById(R.id.ll_service_his);
        sr_aRecord=ll_tab1.findViewById(R.id.refreshLayout);

        rl_et2= (RelativeLayout) ll_tab2.findViewById(R.id.rl_et2);
        rl_et2.setOnClickListener(new MyClickListener());
        mRecyclerview2= (RecyclerView) ll_tab2.findViewById(R.id.recyclerview2);
        ll_service_his2= (LinearLayout) ll_tab2.findViewById(R.id.ll_service_his2);
        refreshLayout2= (SmartRefreshLayout) ll_tab2.findViewById(R.id.refreshLayout2);
        // This is the same lookup as refreshLayout2, so both fields refer to one view.
        sr_aRecord2=ll_tab2.findViewById(R.id.refreshLayout2);

        // setContent needs the ids tab01 and tab02 to exist in the inflated layouts. The change
        // listener is attached only after both tabs exist, so the first tab's data comes from
        // initBodyView rather than from this listener.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("个险销售",null).setContent(R.id.tab01));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("交叉销售",null).setContent(R.id.tab02));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabHost.getTabWidget().setLayoutParams(layoutParams);
        tabHost.getTabWidget().setDividerDrawable(null);
        // Styles each indicator title and gives index 0 the selected colour, since the first tab
        // starts selected.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv1.setTextSize(16f);
            if (i == 0) {
                tv1.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                tv1.setTextColor(Color.parseColor("#757575"));
            }
            tv1.setGravity(Gravity.CENTER);
        }
        // Every switch rebuilds that tab's adapter and listeners from an empty list and requests
        // page 1. pagingState keeps its last value, and that value decides how the reply is
        // merged.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                switch (tabId) {
                    case "tab1":
                        isGx = true;
                        changeTabColor(0);
                        initRecycleView();
                        mLoadingDialog.show();
                        customerlistPresenter.queryOldCustomer(agentCode  , "", "1", onePageNum, "", "", "", "", "", "", "", "", "", "", "", "", "", "",87001);
                        break;
                    case "tab2":
                        isGx = false;
                        changeTabColor(1);
                        initRecycleViewJX();
                        mLoadingDialog.show();
                        customerlistPresenter.queryOldCustomerJX(agentCode  , "", "", "", "", "", "", "", "", "1", onePageNum2,87003);
                        break;
                }
            }
        });
    }


    /**
     * Gives the selected colour to the tab at selectedIndex and the plain colour to every other
     * tab. It uses the same two colours as the initial styling.
     */
    private void changeTabColor(int selectedIndex){
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == selectedIndex) {
                tv1.setTextColor(Color.parseColor("#E0FF6100"));
            } else {
                tv1.setTextColor(Color.parseColor("#757575"));
            }
        }
    }

    @Override
    protected void clickBack(View v) {
        if(MyApplication.isFromCarQueryOld){
            startActivity(new Intent(this, MyClientActivity.class));
            overridePendingTransition(R.anim.page_in_left_to_right, R.anim.page_out_left_to_right);
        }else {
            super.clickBack(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the title back button. Returning true
        // consumes the key so the default back does not also run.
        if (MyApplication.isFromCarQueryOld && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MyClientActivity.class));
            overridePendingTransition(R.anim.page_in_left_to_right, R.anim.page_out_left_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request sent from btn_submit, and result code 2 is the add screen's reply.
        // The reload only runs in type "2". It is marked "Refresh", so the reply replaces the
        // rows.
        if (requestCode==1&& resultCode==2){
            flipCode = 1;
            pagingState="Refresh";
            if ("2".equals(type)){
                customerlistPresenter.queryNewdCustomer(agentCode, "", String.valueOf(flipCode), onePageNum, "",  "", "", "", "", "", "", "", "", "", "", "", "",87001);
            }
        }
    }

    private OldCustomerBeanJX oldCustomerBeanJX;
    private CustomerListaJXAdapter customerListJXAdapter;
    private List<OldCustomerBeanJX.DataBean> dataBeansJX = new ArrayList<>();


    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_customer_list;
    }

    /**
     * Routes clicks by view id. All three cases reuse the intent field.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_et:
                    intent=new Intent(CustomerListActivity.this,SearchForCustomerActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                    break;
                case R.id.btn_submit:
                    intent=new Intent(CustomerListActivity.this,NewCustomerActivity.class);
                    // Code 1 is the value onActivityResult checks before reloading the list.
                    startActivityForResult(intent,1);
                    break;
                case R.id.rl_et2:
                    // Search for the second tab, opened from its own search bar rl_et2.
                    intent=new Intent(CustomerListActivity.this,SearchForCustomerJXActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                    break;


            }
        }
    }


}
