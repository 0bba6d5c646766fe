/*
 * Search screen for customers. When the user presses the keyboard's search action, it clears the
 * held list, sends a query through CustomerlistPresenter with the stored agentCode, the typed key
 * and request code 87001, then shows a loading dialog and hides the keyboard. A reply for 87001 is
 * parsed into OldCustomerBeanJX: a non-empty list replaces dataBeansJX and is shown through a new
 * CustomerListaJXAdapter, an empty list reveals ll_service_his, and a failed or data-less reply
 * toasts the server message. Any request failure dismisses the dialog and toasts a network error.
 * initBodyView sets the presenter, dialog, type and agentCode that searchOldCustomer relies on.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.presenter.CustomerlistPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.CustomerListaJXAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索客户
 **/
public class SearchForCustomerJXActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    private CustomerlistPresenter customerlistPresenter;
    private CustomerListaJXAdapter customerListJXAdapter;
    private LoadingDialog mLoadingDialog;
    private OldCustomerBeanJX oldCustomerBeanJX;
    private List<OldCustomerBeanJX.DataBean> dataBeansJX = new ArrayList<>();
    private String agentCode;
    private String type;
    private int count;
    @Override
    protected void initBodyView(View v) {
        // The "type" intent extra decides whether searchOldCustomer issues a query (only "1" does)
        // and is handed on to each adapter.
        type = getIntent().getStringExtra("type");
        mLoadingDialog = new LoadingDialog(this);
        customerlistPresenter = new CustomerlistPresenter(this);
        // Read with an empty-string default; it is always sent as the first query argument.
        agentCode = SPUtils.getString("agentCode","");
        initRecycleView();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; every other editor action goes
                // straight to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (dataBeansJX != null) {
                        dataBeansJX.clear();
                    }
                    String searchKey = et_search.getText().toString();
                    searchOldCustomer(searchKey);
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is toggled with HIDE_NOT_ALWAYS and then explicitly hidden
                    // for the search field's window.
                    manager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    manager.hideSoftInputFromWindow(et_search.getWindowToken(),0);
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }


    /*
     * 当键盘回车键触发
     *
     * */
    private void searchOldCustomer(String searchKey) {
        if (type.equals("1")) {
            // Request code 87001 is the value onRequestDataSuccess switches on, so only this
            // query's reply reaches the parsing case. All arguments other than agentCode and
            // searchKey are empty strings.
            customerlistPresenter.queryOldCustomerJX(agentCode, searchKey, "", "", "", "", "",
                    "","", "", "",87001);
        }
        // Shown even when type is not "1"; it is dismissed in the 87001 success case or in
        // onRequestDataFaild.
        mLoadingDialog.show();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected String getTitleName() {
        return "搜索";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.search_for_customer;
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                oldCustomerBeanJX = (OldCustomerBeanJX) new OldCustomerBeanJX().toBean(result);
                // The null check comes first, so on the else path getData() is non-null and
                // isEmpty can be called.
                if (oldCustomerBeanJX.getData() == null || !oldCustomerBeanJX.isSuccess()) {
                    MyToast.show(oldCustomerBeanJX.getMessage());
                } else {
                    if (!oldCustomerBeanJX.getData().isEmpty()) {
                        ll_service_his.setVisibility(View.GONE);
                        // The response list becomes the held list, and a fresh adapter is attached
                        // for each non-empty result.
                        dataBeansJX = oldCustomerBeanJX.getData();
                        customerListJXAdapter = new CustomerListaJXAdapter(dataBeansJX, SearchForCustomerJXActivity.this,type);
                        recyclerView.setAdapter(customerListJXAdapter);
                    } else {
                        // An empty result only reveals ll_service_his; the adapter from an earlier
                        // search is left attached.
                        ll_service_his.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        // Dismissed for every request code, not only 87001.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @OnClick({R.id.search_delete})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.search_delete:
                // Clears the typed text only; the shown results and dataBeansJX are left as they
                // are.
                et_search.setText("");
                break;
        }
    }
}
