/*
 * Runs a search screen that keeps past queries as one comma-joined string stored through SPUtils
 * under the key searchHistory and asks PolicyPresenter for results. initView reads the hint and
 * url extras, splits the stored string into historyList, wires the click, focus and keyboard
 * listeners, then draws the history tags. A search from the keyboard or from a tapped tag shows
 * the loading dialog and calls getSearchResult with request code 87001. The two callbacks match
 * that code, dismiss the dialog and then show result sections or a toast. historyList,
 * final_hisStr and isVisible are shared by the listeners and setAdapter, which rebuilds the tag
 * adapter after each change.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.SearchResultBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.SearchCpkAdapter;
import com.cyvenix.efj.view.adapter.SearchHisAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.lorrito.loadingdialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageSearchActivity extends BaseActivity {
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.search_black)
    ImageView search_black;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_deleteall)
    TextView tv_deleteall;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.fl_history)
    TagFlowLayout fl_history;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_cpzt)
    LinearLayout ll_cpzt;
    @BindView(R.id.ll_tkdq)
    LinearLayout ll_tkdq;
    @BindView(R.id.ll_cpk)
    LinearLayout ll_cpk;
    @BindView(R.id.rc_cpk)
    RecyclerView rc_cpk;
    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * In-memory copy of the stored history in the order it was added; keyboard searches skip
     * adding a query already in it.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Cached copy of the stored history string; it is re-read from SPUtils before each append and
     * reset to empty when history is cleared.
     */
    private String final_hisStr = "";
    /**
     * Whether the history tags are in delete mode; it is passed to SearchHisAdapter on each
     * redraw.
     */
    private boolean isVisible = false;
    private String hint;
    /**
     * Holds the latest result list; the ll_cpk click listener reads it by index at click time, so
     * a newer response changes what that listener opens.
     */
    private List<SearchResultBean.DataBean> dataBeans;
    private String cpztUrl,tkdqUrl;

    @Override
    public int getLayoutId() {
        return R.layout.search_for_homepage;
    }


    @Override
    protected void initView() {
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        hint = getIntent().getStringExtra("hint");
        cpztUrl = getIntent().getStringExtra("cpztUrl");
        tkdqUrl = getIntent().getStringExtra("tkdqUrl");
        // The hint is both shown and used as the query when the field is left empty.
        et_search.setHint(hint);
        String hisStr = SPUtils.getString("searchHistory", "");
        final_hisStr = hisStr;
        // An empty stored string yields no tags; otherwise it is split on commas, so "car,home"
        // becomes two entries.
        if (!TextUtils.isEmpty(hisStr)) {
            String[] strings = hisStr.split(",");
            for (int i = 0; i < strings.length; i++) {
                historyList.add(strings[i]);
            }

        }

        MyClickListener myClickListener = new MyClickListener();
        tv_cancel.setOnClickListener(myClickListener);
        search_delete.setOnClickListener(myClickListener);
        iv_delete.setOnClickListener(myClickListener);
        tv_deleteall.setOnClickListener(myClickListener);
        tv_done.setOnClickListener(myClickListener);
        et_search.setOnClickListener(myClickListener);
        // Searches make the field unfocusable, which clears focus; when a tap restores focus, this
        // switches back from results to history.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_history.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; returning false lets the system still apply its
                // default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = et_search.getText().toString().trim();
                    // Text of only spaces trims to empty, so the hint's trimmed text is searched
                    // instead.
                    if (TextUtils.isEmpty(s) && et_search.getHint() != null) {
                        s = et_search.getHint().toString().trim();
                    }

                    //隐藏输入法
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mInputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);

                    // Exact, case-sensitive match against each stored entry.
                    boolean isExist = false;
                    for (int i = 0; i < historyList.size(); i++) {
                        if (s.equals(historyList.get(i))) {
                            isExist = true;
                            break;
                        }
                    }

                    // For stored "a" and new query "b" the saved string becomes "a,b". An empty
                    // query is not saved but is still sent to the presenter below.
                    if (!isExist && !TextUtils.isEmpty(s)) {//如果没有当前搜索记录则把这一个记录保存到历史记录
                        historyList.add(s);
                        final_hisStr = SPUtils.getString("searchHistory", "");
                        if (TextUtils.isEmpty(final_hisStr)) {
                            SPUtils.saveString("searchHistory", s);
                            final_hisStr = s;
                        } else {
                            SPUtils.saveString("searchHistory", final_hisStr + "," + s);
                            final_hisStr = SPUtils.getString("searchHistory", "");
                        }
                        setAdapter(historyList, isVisible);
                    }
                    // Dropping focusability takes focus off the field, so tapping it later goes
                    // through the et_search click case, which restores it.
                    et_search.setFocusable(false);
                    mLoadingDialog.show();
                    policyPresenter.getSearchResult(s,87001);
                }
                return false;
            }
        });
        // First draw of the tags, with delete mode off.
        setAdapter(historyList, isVisible);

    }


    /**
     * 填充适配器
     *
     * @param historyList
     */
    private void setAdapter(List<String> historyList, boolean isVisible) {

        // A fresh adapter and tag listener are set on each call; the listener reads the list
        // passed in, which is always the historyList field here, so tag positions match its
        // entries.
        SearchHisAdapter adapter = new SearchHisAdapter(HomePageSearchActivity.this, historyList, isVisible);
        fl_history.setAdapter(adapter);
        fl_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Searching from a tag neither adds to history nor reorders it.
                String client = historyList.get(position);
                et_search.setFocusable(false);
                mLoadingDialog.show();
                policyPresenter.getSearchResult(client,87001);
                return false;
            }
        });
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        // Responses with other request codes are left to the base class only.
        if (requestCode == 87001){
            LogUtil.e("SearchResultBean--->",result);
            SearchResultBean searchResultBean = (SearchResultBean) new SearchResultBean().toBean(result);
            if (searchResultBean.success){
                dataBeans = searchResultBean.getData();
                // Sections are reset before the loop; if the list is null or empty the loop never
                // runs, history stays shown and the toast below fires.
                ll_history.setVisibility(View.VISIBLE);
                ll_cpzt.setVisibility(View.GONE);
                ll_tkdq.setVisibility(View.GONE);
                ll_cpk.setVisibility(View.GONE);
                // Each item switches to the result view and shows the section for its message id.
                // If two items share an id, the later one replaces that section's listener and
                // adapter.
                for (int i=0;dataBeans != null && i<dataBeans.size();i++){
                    ll_history.setVisibility(View.GONE);
                    ll_result.setVisibility(View.VISIBLE);
                    if ("100001".equals(dataBeans.get(i).getMessageId())){//产品专题
                        ll_cpzt.setVisibility(View.VISIBLE);
                        // Opens InsuranceStoreActivity with a fixed url and title, independent of
                        // the response item.
                        ll_cpzt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomePageSearchActivity.this,InsuranceStoreActivity.class);
                                intent.putExtra("url","https://portal-sit.insurer.example/base/#/Productspecial");
                                intent.putExtra("title","产品专题");
                                startActivity(intent);
                            }
                        });
                    }else if ("100002".equals(dataBeans.get(i).getMessageId())){//条款大全
                        ll_tkdq.setVisibility(View.VISIBLE);
                        ll_tkdq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomePageSearchActivity.this,InsuranceStoreActivity.class);
                                // With no url extra, the tap is only logged and no screen opens.
                                if (TextUtils.isEmpty(tkdqUrl)) {
                                    MyLogger.i("条款大全url地址","跳转链接为null");
                                } else {
                                    intent.putExtra("url",tkdqUrl);
                                    intent.putExtra("title","条款大全");
                                    startActivity(intent);
                                }
                            }
                        });
                    }else if ("100003".equals(dataBeans.get(i).getMessageId())){//产品库
                        ll_cpk.setVisibility(View.VISIBLE);
                        // A copy of i that the anonymous listener below can capture.
                        int index = i;
                        ll_cpk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomePageSearchActivity.this,InsuranceStoreActivity.class);
                                // The item's link address is appended to a fixed base address.
                                String url = "https://portal-sit.insurer.example/base/#/"+dataBeans.get(index).getLinkAddress();
                                intent.putExtra("pageType",11);
                                intent.putExtra("url",url == null ? "":url);
                                String messageName = dataBeans.get(index).getMessageName();
                                // Falls back to a fixed title when the item has no message name.
                                intent.putExtra("title",messageName == null ? "产品库":messageName);
                                startActivity(intent);
                            }
                        });
                        // The item's map list is shown as a vertical list in rc_cpk.
                        List<SearchResultBean.DataBean.MessageDetail> messageDetails = dataBeans.get(i).getMapList();
                        SearchCpkAdapter adapter = new SearchCpkAdapter(HomePageSearchActivity.this,messageDetails);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(HomePageSearchActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rc_cpk.setLayoutManager(layoutManager);
                        rc_cpk.setAdapter(adapter);
                    }
                }
                if (dataBeans == null || dataBeans.size() == 0){
                    MyToast.show("未查询到相关内容！");
                }
            }else {
                MyToast.show(searchResultBean.message);
            }
            // Runs after both the success and message-toast branches.
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        super.onRequestDataFaild(requestCode, e);
        // Any failure for the search request dismisses the dialog and shows the shared network
        // error text.
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            MyToast.show(UIUtils.getString(R.string.network_error_text));
        }
    }

    /**
     * One listener for the six views registered in initView, dispatching on the clicked view's id.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            InputMethodManager mInputMethodManager = (InputMethodManager) et_search.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
            switch (v.getId()) {
                case R.id.et_search:
                    //显示输入法
                    et_search.setFocusableInTouchMode(true);
                    et_search.setFocusable(true);

                    if (mInputMethodManager != null) {
                        et_search.requestFocus();
                        mInputMethodManager.showSoftInput(et_search, 0);
                    }
                    break;
                case R.id.tv_cancel:
                    finish();
                    break;
                // Delete mode opens only when there is history: the delete icon is swapped for the
                // delete bar and tags are redrawn with isVisible set.
                case R.id.iv_delete://历史记录
                    if (historyList != null && historyList.size() > 0) {
                        iv_delete.setVisibility(View.GONE);
                        ll_delete.setVisibility(View.VISIBLE);
                        isVisible = true;
                        setAdapter(historyList, isVisible);
                        //如果点击删除,继续允许输入
                        et_search.setFocusable(true);
                    }
                    break;
                // Clears the stored key, the cached string and the list together, then leaves
                // delete mode with an empty tag view.
                case R.id.tv_deleteall://清空记录
                    ll_delete.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.VISIBLE);
                    SPUtils.remove("searchHistory");
                    final_hisStr = "";
                    historyList.clear();
                    isVisible = false;
                    setAdapter(historyList, isVisible);
                    break;
                // Leaves delete mode without changing any history.
                case R.id.tv_done:
                    ll_delete.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.VISIBLE);
                    isVisible = false;
                    setAdapter(historyList, isVisible);
                    break;
                // Empties the field and reopens the keyboard for a new query.
                case R.id.search_delete:
                    et_search.setText("");
                    et_search.setFocusableInTouchMode(true);
                    et_search.setFocusable(true);

                    if (mInputMethodManager != null) {
                        et_search.requestFocus();
                        mInputMethodManager.showSoftInput(et_search, 0);
                    }

                    break;
                default:
                    break;
            }
        }
    }

}
