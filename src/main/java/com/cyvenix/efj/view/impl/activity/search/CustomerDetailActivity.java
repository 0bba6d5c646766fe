/*
 * Shows one customer's name, gender and birthday with that customer's policies, and lets the user
 * add or delete policies. The customer id comes in with the launching intent. initView sends two
 * requests through the presenters, tagged 87001 for the details and 87003 for the policies, and
 * onRequestDataSuccess routes each reply by that tag. A delete starts from a confirm dialog that
 * stores the row in count and sends request 87002, and that reply removes the row. A policy
 * created in AddPolicyActivity comes back through onActivityResult and is appended to the same
 * list.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.customer.CustomerBean;
import com.cyvenix.efj.modle.policy.CustomerPolicyBean;
import com.cyvenix.efj.presenter.AddNewCustomPresenter;
import com.cyvenix.efj.presenter.SearchCustomerPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.policy.CustomPolicyAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends BaseActivity {
    private String TAG = "CustomerDetailActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.add_policy_info)
    LinearLayout add_policy_info;
    @BindView(R.id.rela_review)
    RelativeLayout rela_review;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchCustomerPresenter presenter;
    /**
     * Customer details from the last successful 87001 reply; null until then, which the review
     * button checks before anything else.
     */
    private CustomerBean.DataBean dataBean;
    private AddNewCustomPresenter mPresenter;
    /**
     * Rows handed to policyAdapter; the code changes this list directly and then calls
     * notifyDataSetChanged so the view follows.
     */
    private List<CustomerPolicyBean.DataBean> policyLists;
    private CustomPolicyAdapter policyAdapter;
    private String customerId;
    /**
     * Position of the row whose deletion is pending. It is set when the user confirms and read
     * when the 87002 reply arrives, so only one pending deletion can be tracked at a time.
     */
    private int count;
    /**
     * Shown once in initView and dismissed on the first reply or failure of any request.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initView() {
        tv_title.setText("客户详情");
        presenter = new SearchCustomerPresenter(this);
        mPresenter = new AddNewCustomPresenter(this);
        loadingDialog = new LoadingDialog(this);
        // The caller must supply the id under the key customerId; it feeds the detail request, the
        // policy request and the add-policy screen.
        customerId = getIntent().getStringExtra("customerId");
        MyLogger.e("==========", customerId);
        customerDetail(customerId);
        loadingDialog.show();
        // The 87003 tag makes onRequestDataSuccess parse the reply as a policy list.
        mPresenter.getNewCusPolicyInfo(customerId, "N", 87003);//获取保单信息
        initAdapter();
    }

    private void initAdapter() {
        policyLists = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        policyAdapter = new CustomPolicyAdapter(policyLists);
        recyclerView.setAdapter(policyAdapter);
        // The row position is captured as final so the dialog's right-button handler can use it
        // later.
        policyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new MyAlertDialog(CustomerDetailActivity.this).setRightText("确认").
                        setContentText("确定删除此条信息？").setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog myDialog, Object inputValue) {

                            }

                            @Override
                            public void clickRight(Dialog myDialog, Object inputValue) {
                                // Saved for the 87002 reply handler, which removes this index from
                                // policyLists.
                                count = position;
                                // A row with an empty code gets a toast instead of a delete
                                // request.
                                if (TextUtils.isEmpty(policyLists.get(position).getCode())) MyToast.show("此保险不可删除");
                                else
                                    mPresenter.deletePolicyInfo(policyLists.get(position).getCode(), 87002);
                            }
                        });
                // Returning false leaves the long-click event unconsumed.
                return false;
            }
        });
    }

    private void customerDetail(String customerId) {
        presenter.getCustomerDetail(customerId, 87001);
    }

    @OnClick({R.id.add_policy_info, R.id.rela_review})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_policy_info:
                // Opens the add-policy screen with request code 1, which onActivityResult checks
                // for; the extras mark the policy as new and name its customer.
                Intent intent = new Intent(this, AddPolicyActivity.class);
                intent.putExtra("activity", 2002);//表明是新 上传保单
                intent.putExtra("newHcCustomer", "N");
                intent.putExtra("customerId", customerId);
                intent.putExtra("type","2");//查询类type
                startActivityForResult(intent, 1);
                break;
            case R.id.rela_review:
                // A toast is shown when details have not loaded yet or the id, name or gender is
                // empty.
                if (dataBean != null) {
                    if (TextUtils.isEmpty(dataBean.getCustomerId()) ||
                            TextUtils.isEmpty(dataBean.getFullName()) ||
                            TextUtils.isEmpty(dataBean.getGender())) {
                        MyToast.show("用户信息不全，不能e体检");
                    }
                } else MyToast.show("用户信息不全，不能e体检");
                break;
        }
    }

    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
    }

    private void setData(CustomerBean.DataBean dataBean) {
        tv_name.setText(dataBean.getFullName());
        tv_birthday.setText(dataBean.getBirthDayStr());
        // Gender code M shows 男; any other value shows 女.
        tv_sex.setText(dataBean.getGender().equals("M") ? "男" : "女");
    }

    @Override
    public void onRequestDataSuccess(int requestCode, @NonNull String data) throws Exception {
        super.onRequestDataSuccess(requestCode, data);
        MyLogger.i(TAG, data);
        // Dismissed before parsing, so any reply closes it, including the first of the two startup
        // replies.
        loadingDialog.dismiss();
        switch (requestCode) {
            case 87001:
                CustomerBean bean = (CustomerBean) new CustomerBean().toBean(data);
                // The parsed data is both stored in dataBean and displayed; missing data or a
                // failed reply shows the server message instead.
                if (bean.getData() != null && bean.isSuccess()) setData(dataBean = bean.getData());
                else MyToast.show(bean.getMessage());
                break;
            case 87002://删除保单
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(data);
                if (booleanBean != null && booleanBean.success) {
                    // Removes the row saved in count by the long-press handler, then refreshes the
                    // whole list.
                    policyLists.remove(count);
                    policyAdapter.notifyDataSetChanged();
                } else MyToast.show(booleanBean.message);
                break;
            case 87003://获取保单信息
                CustomerPolicyBean policyBean = (CustomerPolicyBean) new CustomerPolicyBean().toBean(data);
                if (policyBean != null && policyBean.isSuccess()) {
                    List<CustomerPolicyBean.DataBean> policies = policyBean.getData();
                    // Appends the fetched policies to the adapter's rows.
                    policyAdapter.addData(policies);
                } else MyToast.show(policyBean.getMessage());
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        super.onRequestDataFaild(requestCode, e);
        // A failed request also closes the loading dialog.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add-policy screen (request code 1) that carry an intent are
        // handled.
        if (data != null && requestCode == 1) {
            // The new policy is read under the key dataBean and appended to the visible list.
            CustomerPolicyBean.DataBean extra = data.getParcelableExtra("dataBean");
            policyLists.add(extra);
            policyAdapter.notifyDataSetChanged();
        }
    }
}
