/*
 * Lists customers found by a search box, starting with rows read from a local SQLite store.
 * Pressing the keyboard's search action clears the list, asks the presenter for matches under
 * request code 87001 and shows a loading dialog. The network callbacks then dismiss the dialog and
 * either append rows or show the no-data or no-network panel. Tapping a row opens the detail
 * screen with that customer's id and writes the row to the local store. The adapter and the click
 * handler share oldCustomerList, so it must always be the list the adapter displays.
 */
package com.cyvenix.efj.view.impl.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.customer.SearchOldCustomer;
import com.cyvenix.efj.modle.db.SearchOldDao;
import com.cyvenix.efj.presenter.SearchCustomerPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.customer.SearchOldAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.search.CustomerDetailActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchOldCustomerFragment extends BaseFragment {

    private String TAG = "SearchOldCustomerFragment";

    LinearLayout ll_title;
    EditText et_search;
    RecyclerView recyclerView;
    ImageView  search_delete;
    RelativeLayout relaNoData, relaNoInternet;

    private SearchCustomerPresenter customerPresenter;
    private SearchOldAdapter adapter;
    private LoadingDialog mLoadingDialog;
    private List<SearchOldCustomer.DataBean> oldCustomerList;
    private SearchOldDao searchOldDao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_old_customer;
    }

    @Override
    protected void initView(View view) {
        // initAdapter must run before searchSqlite, because searchSqlite calls adapter.addData and
        // the adapter would otherwise still be null.
        customerPresenter = new SearchCustomerPresenter(this);
        searchOldDao = new SearchOldDao(getActivity());
        setFocusable();
        initAdapter();
        searchSqlite();//检索sqlite数据

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled, and returning false leaves the event
                // unconsumed for any other editor actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = et_search.getText().toString();
                    relaNoData.setVisibility(View.GONE);
                    relaNoInternet.setVisibility(View.GONE);
                    // Clearing the shared list and notifying the adapter empties the view before a
                    // new request, including rows loaded from SQLite, so results from different
                    // searches do not pile up.
                    if (oldCustomerList != null) {
                        oldCustomerList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    searchOldCustomer(name);
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);

                }
                return false;
            }
        });
    }

    private void searchSqlite() {
        // The store may return null, in which case the list simply starts empty.
        List<SearchOldCustomer.DataBean> searchOld = searchOldDao.searchData();
        if (searchOld != null) {
            adapter.addData(searchOld);
        }
    }

    /**
     * 初始化adpter
     */
    private void initAdapter() {
        // The click handler indexes this list by adapter position, so the adapter must be built on
        // this same instance, and every addData call appends into it.
        oldCustomerList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchOldAdapter(oldCustomerList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                // The position given by the adapter is used directly as an index into
                // oldCustomerList, which holds only while both stay in step.
                intent.putExtra("customerId", oldCustomerList.get(position).getCustomerId());
                startActivity(intent);
                // The tapped row is saved to the local store, which is what searchSqlite reads
                // back the next time the fragment's view is set up.
                searchOldDao.insert(oldCustomerList.get(position));
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_delete:
                // Only the text is cleared; rows already shown stay until the next search clears
                // them.
                et_search.setText("");
                break;
        }
    }

    private void searchOldCustomer(String name) {
        // 87001 must match the case labels in onRequestDataSuccess and onRequestDataFaild, or the
        // reply is ignored and the dialog never closes.
        customerPresenter.getSearchCustomer(name, 87001);

        // A new dialog is made for every search, and the callbacks dismiss whichever one
        // mLoadingDialog points to at that moment.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
    }

    @Override
    public void onNetOk(int load) {
        super.onNetOk(load);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String content) throws Exception {
        super.onRequestDataSuccess(requestCode, content);
        MyLogger.i(TAG, content);
        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                SearchOldCustomer searchOldCustomer = (SearchOldCustomer) new SearchOldCustomer().toBean(content);
                // Rows are appended only when the reply has at least one entry and its success
                // flag is set. An empty list or an unsuccessful reply shows the server message and
                // the no-data panel.
                if (searchOldCustomer.getData().size() > 0 && searchOldCustomer.isSuccess()) {
                    List<SearchOldCustomer.DataBean> data = searchOldCustomer.getData();
                    adapter.addData(data);
                } else {
                    MyToast.show(searchOldCustomer.getMessage());
                    relaNoData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);

        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                // Any failure of the 87001 request is shown as the no-network panel. The list,
                // already cleared when the search began, stays empty.
                relaNoInternet.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 获取焦点
     */
    private void setFocusable() {
        // Touching the title bar moves focus to it and away from the search box, then hides the
        // keyboard. Returning false lets the touch pass on to other handlers.
        ll_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_title.setFocusable(true);
                ll_title.setFocusableInTouchMode(true);
                ll_title.requestFocus();
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                return false;
            }
        });
    }
}
