/*
 * Drives a two-phase new-customer form. While unsaved, the name row opens EditorActivity, the sex
 * row opens a dialog that stores "M" or "F", and the birthday row opens a date picker. Submit
 * sends a duplicate check (request 87001), and only if it succeeds, an add request (87002); the
 * code returned by the add becomes customerId and locks the form. After that, the policy section
 * lets the user add policies through AddPolicyActivity and delete them by long press (87003).
 * Every server reply arrives in onRequestDataSuccess, switched on its request code.
 */
package com.cyvenix.efj.view.impl.fragment.search;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.policy.CustomerPolicyBean;
import com.cyvenix.efj.presenter.AddNewCustomPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.policy.CustomPolicyAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.EditorActivity;
import com.cyvenix.efj.view.impl.activity.search.AddPolicyActivity;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增客户：填写姓名、性别、生日保存为新客户，保存后可添加他司保单信息
 */
public class AddNewCustomerFragment extends BaseFragment {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * screen returned.
     */
    private static final int REQUEST_NAME = 1;//编辑姓名
    private static final int REQUEST_POLICY = 2;//添加保单

    RelativeLayout rl_name;
    RelativeLayout rl_sex;
    RelativeLayout rl_birthday;
    TextView tv_name;
    TextView tv_sex;
    TextView tv_birthday;
    LinearLayout add_policy_info;
    RecyclerView recyclerView;
    Button btn_submit;

    private AddNewCustomPresenter presenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CustomerPolicyBean.DataBean> policyLists = new ArrayList<>();
    private CustomPolicyAdapter policyAdapter;
    /**
     * An empty string means "not chosen yet"; submit refuses while any of the three is empty.
     */
    private String fullName = "", gender = "", birthday = "";
    //保存成功后服务器返回的客户编码
    private String customerId;
    /**
     * Position of the policy whose delete was confirmed, kept because the 87003 reply is handled
     * in a separate callback that needs the index.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_customer;
    }

    @Override
    protected void initView(View inflate) {
        // The request codes passed to the presenter calls are the ones onRequestDataSuccess
        // switches on.
        presenter = new AddNewCustomPresenter(this);
        mLoadingDialog = new LoadingDialog(getActivity());
        initAdapter();
        // resetForm calls notifyDataSetChanged on policyAdapter, so initAdapter has to run first.
        resetForm();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        policyAdapter = new CustomPolicyAdapter(policyLists);
        recyclerView.setAdapter(policyAdapter);
        policyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new MyAlertDialog(getActivity()).setRightText("确认")
                        .setContentText("确定删除此条信息？").setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object object) {
                            }

                            @Override
                            public void clickRight(Dialog dialog, Object object) {
                                // Stored before the code check, so it is overwritten even when the
                                // item turns out not to be deletable; only the 87003 reply reads
                                // it.
                                count = position;
                                // An item with an empty code has nothing to pass to the delete
                                // request, so it is refused with a toast.
                                if (TextUtils.isEmpty(policyLists.get(position).getCode())) {
                                    MyToast.show("此保险不可删除");
                                } else {
                                    presenter.deletePolicyInfo(policyLists.get(position).getCode(), 87003);
                                }
                            }
                        });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * 清空表单，回到未保存状态
     */
    private void resetForm() {
        // The chained assignment sets all three fields to the same empty string.
        fullName = gender = birthday = "";
        customerId = null;
        tv_name.setText("请输入姓名");
        // Placeholders use the ct_4 colour; chosen values switch to ct_1.
        tv_name.setTextColor(getResources().getColor(R.color.ct_4));
        tv_sex.setText("请选择性别");
        tv_sex.setTextColor(getResources().getColor(R.color.ct_4));
        tv_birthday.setText("请选择出生日期");
        tv_birthday.setTextColor(getResources().getColor(R.color.ct_4));
        // Re-enabling shows the submit button and hides the policy section and list again.
        setFormEnabled(true);
        // Policies from the previous customer are dropped along with its id.
        policyLists.clear();
        policyAdapter.notifyDataSetChanged();
    }

    /**
     * 未保存时可编辑客户信息；保存后锁定，显示添加保单
     */
    private void setFormEnabled(boolean enabled) {
        rl_name.setEnabled(enabled);
        rl_sex.setEnabled(enabled);
        rl_birthday.setEnabled(enabled);
        // Submit and the policy section are mutually exclusive, so exactly one of them is visible
        // at a time.
        btn_submit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        add_policy_info.setVisibility(enabled ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    //切换到本页时重新开始新增
    @Override
    public void resetData() {
        super.resetData();
        // resetData can run while the views are not bound; tv_name stands for all the bound views.
        if (tv_name != null)
            resetForm();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("title", "编辑姓名");
                intent.putExtra("hint", "请输入姓名");
                // On re-edit the current name is sent to pre-fill the editor; on the first edit no
                // content extra is sent.
                if (!TextUtils.isEmpty(fullName)) {
                    intent.putExtra("content", fullName);
                }
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.rl_sex:
                ChooseSexDialog dialog = new ChooseSexDialog(getActivity());
                dialog.setTopView("男");
                dialog.setMiddleView("女");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String result) {
                        tv_sex.setText(result);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        // Stores a code, not the displayed text: the top item was set to "男", so
                        // it maps to "M" and the middle item to "F".
                        gender = "M";
                    }

                    @Override
                    public void clickMiddle(String result) {
                        tv_sex.setText(result);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        gender = "F";
                    }

                    @Override
                    public void clickBottom() {
                    }
                });
                break;
            case R.id.rl_birthday:
                new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Formats the date as four-digit year, two-digit month and two-digit day;
                        // the same string is shown and later sent with the add request.
                        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        // When compareNowTime returns true the choice is rejected, and any
                        // previously chosen birthday stays unchanged.
                        if (TimeUtil.compareNowTime(time)) {
                            MyToast.show("出生日期不得晚于当前时间");
                        } else {
                            birthday = time;
                            tv_birthday.setText(birthday);
                            tv_birthday.setTextColor(getResources().getColor(R.color.ct_1));
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build()
                        .setDate(Calendar.getInstance())
                        .show();
                break;
            case R.id.btn_submit:
                // All three values must be chosen; the name can be set only through the editor
                // result.
                if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(birthday)) {
                    MyToast.show("请先输入资料信息");
                    return;
                }
                //先验证是否重复添加，通过后再添加
                presenter.checkNewCustomer(fullName, birthday, gender, 87001);
                // The dialog stays open across both chained requests. It is dismissed on an 87001
                // failure, on any 87002 reply, or on a network failure.
                mLoadingDialog.show();
                break;
            case R.id.add_policy_info:
                // customerId is set only after a successful add, so policies cannot be attached
                // before the customer is saved.
                if (TextUtils.isEmpty(customerId)) {
                    MyToast.show("请先保存客户信息");
                    return;
                }
                Intent policyIntent = new Intent(getActivity(), AddPolicyActivity.class);
                policyIntent.putExtra("activity", 2003);//表明是新增客户页 上传保单
                policyIntent.putExtra("newHcCustomer", "Y");
                policyIntent.putExtra("customerId", customerId);
                policyIntent.putExtra("type", "2");//查询类type
                startActivityForResult(policyIntent, REQUEST_POLICY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored. resultCode is not checked, so any returned Intent is
        // processed.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_NAME:
                String content = data.getStringExtra("content");
                // An empty name from the editor leaves the previous name in place.
                if (!TextUtils.isEmpty(content)) {
                    fullName = content;
                    tv_name.setText(fullName);
                    tv_name.setTextColor(getResources().getColor(R.color.ct_1));
                }
                break;
            case REQUEST_POLICY:
                CustomerPolicyBean.DataBean extra = data.getParcelableExtra("dataBean");
                if (extra != null) {
                    // The returned policy is only appended to the local list; nothing here sends
                    // it to the server.
                    policyLists.add(extra);
                    policyAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);
        // Every reply, including the delete reply, is parsed as BooleanBean before the switch on
        // the request code.
        BooleanBean bean = (BooleanBean) new BooleanBean().toBean(response);
        switch (requestCode) {
            case 87001://验证重复添加
                if (bean.success) {
                    // Chains the add request; the loading dialog stays up until that request's
                    // reply arrives.
                    presenter.addNewCustomer(fullName, birthday, gender, 87002);
                } else {
                    mLoadingDialog.dismiss();
                    showFailure(bean);
                }
                break;
            case 87002://添加客户
                mLoadingDialog.dismiss();
                // Success alone is not enough: the reply must also carry a non-empty customer
                // code. Otherwise it is shown as a failure and the form stays editable.
                if (bean.success && bean.getData() != null && !TextUtils.isEmpty(bean.getData().code)) {
                    customerId = bean.getData().code;
                    setFormEnabled(false);
                    MyToast.show("添加成功");
                } else {
                    showFailure(bean);
                }
                break;
            case 87003://删除保单
                if (bean.success) {
                    // Removes the entry at the position recorded when the delete was confirmed.
                    policyLists.remove(count);
                    policyAdapter.notifyDataSetChanged();
                } else {
                    showFailure(bean);
                }
                break;
        }
    }

    private void showFailure(BooleanBean bean) {
        // Prefers the server's message and falls back to toastException with the code; when both
        // are missing, nothing is shown.
        if (!TextUtils.isEmpty(bean.message)) {
            MyToast.show(bean.message);
        } else if (bean.code != null) {
            toastException(bean.code);
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        // Dismisses the loading dialog for any failed request code, then shows the shared
        // network-error text.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
}
