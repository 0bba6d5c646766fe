/*
 * Shows a searchable, pull-to-refresh list of customer records fetched through PolicyPresenter
 * with request type 87001, and swaps between the list and a no-data text. A request is sent, with
 * the loading dialog shown, on every resume once the presenter exists and on each pull-to-refresh.
 * onRequestDataSuccess parses the reply, stores the full list in dataBeans and pushes it to the
 * adapter. Typing in the search box filters dataBeans by name into searchBeans and hands that
 * subset to the same adapter. Every path reaches the adapter through updateData.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.SecPurchaseCustomerBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 二开客户
 */
public class SecPurchaseCustomerActivity extends BaseTitleActivity {

    /**
     * These view fields are filled by SecPurchaseCustomerActivity_ViewBinding from layout ids and
     * set back to null by its unbind.
     */
    RecyclerView rv_customer;
    TextView tv_no_data;
    SmartRefreshLayout mRefreshLayout;
    EditText et_search;
    ImageView iv_remove;

    private LoadingDialog mLoadingDialog;
    private PolicyPresenter policyPresenter;
    /**
     * dataBeans holds the latest full server list and searchBeans the filtered subset. The adapter
     * keeps its own copy, so changes to either list show only after updateData.
     */
    private List<SecPurchaseCustomerBean.DataBean> dataBeans = new ArrayList<>();
    private List<SecPurchaseCustomerBean.DataBean> searchBeans = new ArrayList<>();
    private SecPurchaseCustomerAdapter secPurchaseCustomerAdapter;
    private SecPurchaseCustomerBean secPurchaseCustomerBean;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_sec_purchase_customer;
    }


    @Override
    protected void initBodyView(View inflate) {
        // Both are created here because the refresh listener and onResume use them, and onResume
        // skips loading while either is still null.
        mLoadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                policyPresenter.getSecPurchaseCustomerList(87001);
                mLoadingDialog.show();
            }
        });

        //筛选查询数据
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing first makes each edit rebuild the result from the full list, so
                // deleting characters widens the match again instead of narrowing the previous
                // result.
                searchBeans.clear();
                if (editable.length() > 0) {
                    iv_remove.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataBeans.size(); i++) {
                        SecPurchaseCustomerBean.DataBean dataBean = dataBeans.get(i);
                        if (!TextUtils.isEmpty(dataBean.getName())) {
                            // Case-sensitive substring test: a name "Alice" matches "lic" but not
                            // "LIC". Records with a null or empty name never match.
                            if (dataBean.getName().contains(editable)) {
                                searchBeans.add(dataBean);
                            }
                        }
                    }

                    if (searchBeans.size() > 0) {
                        tv_no_data.setVisibility(View.GONE);
                        rv_customer.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        rv_customer.setVisibility(View.GONE);
                    }

                    // The adapter copies searchBeans, so the clear on the next edit does not empty
                    // the visible list.
                    secPurchaseCustomerAdapter.updateData(searchBeans);
                } else {
                    // With the box empty, the list and no-data text follow the full list instead
                    // of the filter.
                    iv_remove.setVisibility(View.INVISIBLE);

                    if (dataBeans.size() > 0) {
                        tv_no_data.setVisibility(View.GONE);
                        rv_customer.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        rv_customer.setVisibility(View.GONE);
                    }
                    secPurchaseCustomerAdapter.updateData(dataBeans);
                }

            }
        });

        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides this icon and
                // restores the full list too.
                et_search.setText("");
                secPurchaseCustomerAdapter.updateData(dataBeans);
            }
        });


    }

    @Override
    protected String getTitleName() {
        return "二开客户";
    }


    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_customer.setLayoutManager(layoutManager);
        // The adapter must exist before any response or keystroke calls updateData. It starts from
        // a copy of the still-empty list.
        secPurchaseCustomerAdapter = new SecPurchaseCustomerAdapter(SecPurchaseCustomerActivity.this, dataBeans);
        rv_customer.setAdapter(secPurchaseCustomerAdapter);

    }

    @Override
    public void onRequestDataSuccess(int type, String request) throws Exception {
        super.onRequestDataSuccess(type, request);

        // The dialog is dismissed before the type check, so a response of any type closes it.
        mLoadingDialog.dismiss();

        if (type == 87001) {
            LogUtil.e("SecPurchaseCustomerBean--->", request);

            secPurchaseCustomerBean = (SecPurchaseCustomerBean) new SecPurchaseCustomerBean().toBean(request);

            if (secPurchaseCustomerBean.getData() != null) {

                if (secPurchaseCustomerBean.isSuccess()) {
                    // The field is replaced with the server list, so later searches filter this
                    // new list.
                    dataBeans = secPurchaseCustomerBean.getData();
                    if (dataBeans != null && dataBeans.size() != 0) {
                        tv_no_data.setVisibility(View.GONE);
                        rv_customer.setVisibility(View.VISIBLE);
                        // This shows the full list even if search text is present, since the
                        // filter is not reapplied here.
                        secPurchaseCustomerAdapter.updateData(dataBeans);
                        mRefreshLayout.finishRefresh(true);
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        rv_customer.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh(false);
                        MyToast.show("未获取到二开客户数据");
                    }
                } else {
                    //提示错误信息
                    tv_no_data.setVisibility(View.VISIBLE);
                    rv_customer.setVisibility(View.GONE);
                    mRefreshLayout.finishRefresh(false);
                    MyToast.show(secPurchaseCustomerBean.getMessage());

                }


            } else {
                //提示错误信息
                tv_no_data.setVisibility(View.VISIBLE);
                rv_customer.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh(false);
                // This is reached when the parsed bean has no data list. The toast shows the
                // server's message.
                MyToast.show(secPurchaseCustomerBean.getMessage());

            }
        }


    }

    @Override
    public void onRequestDataFaild(int type, Throwable throwable) throws Exception {
        super.onRequestDataFaild(type, throwable);
        mLoadingDialog.dismiss();
        // Any failed request, whatever its type, shows the same network error text.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including returning from the detail screen. The null checks
        // skip the call until initBodyView has created the presenter and dialog.
        if (policyPresenter != null) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
                policyPresenter.getSecPurchaseCustomerList(87001);
            }
        }
    }
}
