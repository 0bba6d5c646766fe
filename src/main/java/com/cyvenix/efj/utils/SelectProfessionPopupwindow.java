/*
 * An activity that lets the user pick an occupation and returns it to the caller. onCreate wires
 * the views and immediately runs an empty query; query shows the loading dialog and asks
 * PolicyPresenter, and replies are handled in netSuccess and netError, the HttpCallback methods
 * this activity implements. A successful reply refills the category lists through showCategories,
 * which selects the first category and fills the job list. Tapping a job sets RESULT_OK with its
 * name and code and finishes, and any calls held in mCalls are cancelled in onDestroy.
 */
package com.cyvenix.efj.utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.CustomerCareerBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.view.adapter.ProfessionChildAdapter;
import com.lorrito.loadingdialog.LoadingDialog;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：选择职业名称代码。
 * 左侧职业分类、右侧该分类下的职业，可按职业名称搜索；选中后以 "name"（职业名称）、"jobCode"（职业代码）返回。
 * 启动：startActivityForResult(new Intent(context, SelectProfessionPopupwindow.class), requestCode)
 */
public class SelectProfessionPopupwindow extends AppCompatActivity implements OkHttpEngine.HttpCallback {

    /**
     * Request code passed with every career query; query is the only place a request is made here.
     */
    private static final int REQUEST_CAREER = OkHttpEngine.HttpCallback.REQUESTCODE_1;

    /**
     * Returned by getCalls; whatever calls it holds when the activity is destroyed are cancelled.
     */
    private final List<Call> mCalls = new ArrayList<>();
    /**
     * mCategories and mCategoryNames are kept index-aligned, so position i in the left list names
     * the category at index i.
     */
    private final List<CustomerCareerBean.DataBean> mCategories = new ArrayList<>();
    /**
     * This is the backing list of mCategoryAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<String> mCategoryNames = new ArrayList<>();
    /**
     * Index of the highlighted category; getView paints that row white.
     */
    private int mSelectedCategory;

    private EditText mEtSearch;
    private TextView mTvEmpty;
    private ListView mLvCategory;
    private ListView mLvJob;
    private ArrayAdapter<String> mCategoryAdapter;
    private PolicyPresenter mPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_profession);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLvCategory = (ListView) findViewById(R.id.lv_category);
        mLvJob = (ListView) findViewById(R.id.lv_job);
        mLoadingDialog = new LoadingDialog(this);
        mPresenter = new PolicyPresenter(this);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCategoryAdapter = new ArrayAdapter<String>(this, R.layout.item_select_profession, R.id.textview, mCategoryNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Every row's background is set, not just the selected one, because recycled views
                // may still carry the white background.
                view.setBackgroundColor(position == mSelectedCategory ? Color.WHITE : Color.TRANSPARENT);
                return view;
            }
        };
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });
        mLvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the job adapter's items to be JobBean.
                CustomerCareerBean.DataBean.JobBean job = (CustomerCareerBean.DataBean.JobBean) parent.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("name", job.getJobName());
                data.putExtra("jobCode", job.getJobCode());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter press; only the
                // ACTION_DOWN event is acted on, so one Enter does not query twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    query(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The initial empty keyword loads the common occupations before the user types.
        query("");
    }

    /**
     * 查询职业；关键字为空时取常用职业（common = "1"），否则按职业名称搜索（common = "0"）
     */
    private void query(String jobName) {
        // Shown here and dismissed in netSuccess, netError or onDestroy.
        mLoadingDialog.show();
        mPresenter.queryCustomerCareer(jobName, jobName.length() == 0 ? "1" : "0", REQUEST_CAREER);
    }

    private void selectCategory(int position) {
        mSelectedCategory = position;
        mCategoryAdapter.notifyDataSetChanged();
        // A category with a null job list gets an empty adapter, so the right list clears instead
        // of keeping the previous category's jobs.
        List<CustomerCareerBean.DataBean.JobBean> jobs = mCategories.get(position).getJob();
        mLvJob.setAdapter(new ProfessionChildAdapter(this,
                jobs == null ? new ArrayList<CustomerCareerBean.DataBean.JobBean>() : jobs, position));
    }

    private void showCategories(List<CustomerCareerBean.DataBean> categories) {
        mCategories.clear();
        mCategoryNames.clear();
        if (categories != null) {
            for (CustomerCareerBean.DataBean category : categories) {
                mCategories.add(category);
                mCategoryNames.add(category.getName());
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
        // The empty hint shows when the reply has no categories and the job list is then cleared;
        // otherwise the first category is selected, which also resets the highlight.
        mTvEmpty.setVisibility(mCategories.isEmpty() ? View.VISIBLE : View.GONE);
        if (mCategories.isEmpty()) {
            mLvJob.setAdapter(null);
        } else {
            selectCategory(0);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    @Override
    public void netSuccess(int requestCode, String result) {
        // A reply arriving after finish() is dropped, and the dialog is dismissed in onDestroy
        // instead.
        if (isFinishing())
            return;
        mLoadingDialog.dismiss();
        try {
            // Any parse or data exception shows the same generic failure toast as an unsuccessful
            // reply that has no message.
            CustomerCareerBean bean = new CustomerCareerBean().toBean(result);
            if (bean.isSuccess()) {
                showCategories(bean.getData());
            } else {
                MyToast.show(StringUtil.isEmpty(bean.getMessage()) ? "查询职业失败" : bean.getMessage());
            }
        } catch (Exception e) {
            MyToast.show("查询职业失败");
        }
    }

    @Override
    public void netError(int requestCode, Throwable e) {
        if (isFinishing())
            return;
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    public boolean loginAgain(boolean earlyReLogin, int requestCode) {
        return false;
    }

    @Override
    public void needRequestAgain(String url, HttpParams etParams, int requestCode) {
    }

    @Override
    public List<Call> getCalls() {
        return mCalls;
    }

    @Override
    protected void onDestroy() {
        // Iterates over a copy, so cancelling may change mCalls without disturbing the loop.
        for (Call call : new ArrayList<>(mCalls)) {
            if (!call.isCanceled())
                call.cancel();
        }
        mLoadingDialog.dismiss();
        super.onDestroy();
    }
}
