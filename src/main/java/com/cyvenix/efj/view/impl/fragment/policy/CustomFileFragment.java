/*
 * Shows one customer's file: the basic profile, family members, policies, an editable list of
 * extra "other" entries, and the income, interest and other fields. initView fires four presenter
 * requests, each keyed by a numeric code, and onRequestDataSuccess uses that code to route each
 * response into the header views or into the list behind each adapter. Edits go through child
 * activities started for a result. onActivityResult applies the returned text and, for family and
 * other rows, starts a reload or a save whose response comes back through the same dispatcher. Row
 * positions picked by a click or long press are kept in fields (count, otherCount, delPosition) so
 * the later response can find its row.
 */
package com.cyvenix.efj.view.impl.fragment.policy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.customer.CustomerBean;
import com.cyvenix.efj.modle.policy.CusOtherInfoBean;
import com.cyvenix.efj.modle.policy.FamilyBean;
import com.cyvenix.efj.modle.policy.PolicyListBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.presenter.SearchCustomerPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.policy.FamilyAdapter;
import com.cyvenix.efj.view.adapter.policy.OtherAdapter;
import com.cyvenix.efj.view.adapter.policy.PolicyListAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.policy.FamilyActivity;
import com.cyvenix.efj.view.impl.activity.policy.FamilyEditorActivity;
import com.cyvenix.efj.view.impl.activity.policy.InterestActivity;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.OptionsPickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户档案
 */

public class CustomFileFragment extends BaseFragment {

    /**
     * Profile views filled by setData from the 87001 customer-detail response.
     */
    TextView tv_name, tv_birthday, tv_address, tv_phone, tv_sex;
    RecyclerView policyRecycler, familyRecycler, otherRecycler;
    RelativeLayout relative_income;
    RelativeLayout relative_interest;
    TextView tv_interest;
    RelativeLayout relative_other;
    TextView tv_other;
    RelativeLayout submit;
    LinearLayout ll_dynamic;
    TextView tv_income;
    private OptionsPickerView pvOptions;
    /**
     * Income ranges offered by the picker opened from relative_income; the chosen index maps
     * straight back into this list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Current income, interest and other values. They start null and are set either from the 87005
     * response (only when non-empty) or from user edits, and the submit check reads all three.
     */
    private String strIncome, strInterest, strOther;
    private SearchCustomerPresenter customerPresenter;
    private String TAG = "CustomFileFragment";
    private String customerId;
    /**
     * Backing list of policyListAdapter; the adapter is built on this same list, so positions from
     * click callbacks index it directly.
     */
    private List<PolicyListBean.DataBean> productBeanList;
    private PolicyListAdapter policyListAdapter;
    /**
     * Backing list of familyAdapter; rows are removed from it directly after a successful delete,
     * followed by notifyDataSetChanged.
     */
    private List<FamilyBean.DataBean> familyList;
    private FamilyAdapter familyAdapter;
    private OtherAdapter otherAdapter;
    private PolicyPresenter policyPresenter;
    Intent intent;
    /**
     * Backing list of otherAdapter; a row here may lack an otherKey until the server returns one
     * in the 87007 response.
     */
    private List<CusOtherInfoBean.DataBean.OthersBean> othersBeanList;
    private Map<Integer, View> mapList = new HashMap<>();
    LinearLayout add_family, ll_other_info;
    /**
     * Shown while an other-entry delete (87008) is in flight and dismissed in onNetOk for that
     * code; it is only created for deletes that go to the server.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_file;
    }

    @Override
    protected void initView(View view) {
        // Both presenters are bound to this fragment so their results come back through
        // onRequestDataSuccess, onNetOk and onRequestDataFaild.
        customerPresenter = new SearchCustomerPresenter(this);
        policyPresenter = new PolicyPresenter(this);

        // Requires a "customerId" argument; every request and every child activity below uses it.
        customerId = getArguments().getString("customerId");

        // Order matters: onOptionsSelect looks up the text by the picker index, so index 0 is the
        // first range added here.
        options1Items.add("10万以下");
        options1Items.add("10-20万");
        options1Items.add("20-50万");
        options1Items.add("50-100万");
        options1Items.add("100万以上");

        // Each request carries a code (87001 detail, 87002 family, 87003 policies, 87005 other
        // info) that onRequestDataSuccess switches on.
        customerPresenter.getCustomerDetail(customerId, 87001);

        policyPresenter.getFamilyById(customerId, 87002);

        policyPresenter.getPolicyLists(customerId, 87003);

        policyPresenter.getCusOtherInfo(customerId, 87005);
        // The adapters are created after the requests are issued, while the response handlers call
        // familyAdapter, policyListAdapter and otherAdapter, so they rely on responses being
        // delivered after initView returns.
        initPolicyAdapter();

        initFamilyAdapter();

        initOtherAdapter();

    }

    /**
     * Index of the other row last clicked or long-pressed; the 201 result and the 87007 response
     * both write to the row at this index.
     */
    int otherCount;

    /**
     * Sets up the other-entry list: a tap opens an editor whose result is saved to that row, and a
     * long press asks to confirm deletion.
     */
    private void initOtherAdapter() {
        othersBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        otherRecycler.setLayoutManager(linearLayoutManager);
        otherAdapter = new OtherAdapter(othersBeanList);
        otherRecycler.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before launching the editor because the edited text returns later in
                // onActivityResult with request code 201, which carries no position of its own.
                otherCount = position;
                Intent intent = new Intent(getActivity(), FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                startActivityForResult(intent, 201);
            }
        });

        otherAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                new MyAlertDialog(getActivity())
                        .setRightText("确认")
                        .setContentText("确定删除此条信息？")
                        .setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object objects) {
                                // Both fields point at the chosen row; delPosition is the one the
                                // 87008 success handler removes.
                                otherCount = position;
                                delPosition = position;
                                String otherKey = othersBeanList.get(position).getOtherKey();
                                // A row without an otherKey has not been saved on the server (for
                                // example one just added via ll_other_info), so it is removed
                                // locally with no request.
                                if (TextUtils.isEmpty(otherKey)) {
                                    othersBeanList.remove(position);
                                    otherAdapter.notifyDataSetChanged();
                                } else {
                                    // Keyed rows are deleted on the server; the row stays in the
                                    // list until the 87008 response reports success.
                                    policyPresenter.deleteOtherInfo(otherKey, 87008);
                                    mLoadingDialog = new LoadingDialog(getActivity());
                                    mLoadingDialog.show();
                                }
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object objects) {

                            }
                        });

                return true;
            }
        });


    }

    /**
     * Sets up the family list with vertical dividers; a long press deletes a member on the server,
     * and a tap opens FamilyActivity for that member.
     */
    private void initFamilyAdapter() {
        familyList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        familyRecycler.setLayoutManager(linearLayoutManager);
        familyRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        familyAdapter = new FamilyAdapter(familyList);
        familyRecycler.setAdapter(familyAdapter);
        familyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                new MyAlertDialog(getActivity())
                        .setRightText("确认")
                        .setContentText("确定删除此条信息？")
                        .setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object objects) {
                                // Remembered so the 87004 success handler removes the same row
                                // from familyList.
                                count = position;
                                policyPresenter.deleteFamilyInfo(familyList.get(position).getFamilyCode(), 87004);
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object objects) {

                            }
                        });

                return true;
            }
        });

        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Type "2" with a familyCode opens an existing member; request code 1 makes
                // onActivityResult reload the whole family list on return.
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("familyCode", familyList.get(i).getFamilyCode());
                intent.putExtra("customerId", customerId);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * count is the family row pending deletion (87004); delPosition is the other row pending
     * deletion (87008).
     */
    int count, delPosition;

    /**
     * Sets up the policy list; a tap opens the detail screen only for rows whose haveRight is "Y".
     */
    private void initPolicyAdapter() {
        productBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        policyRecycler.setLayoutManager(linearLayoutManager);
        policyListAdapter = new PolicyListAdapter(productBeanList);
        policyRecycler.setAdapter(policyListAdapter);
        policyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (productBeanList.get(i).getHaveRight().equals("Y")) {
                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                    intent.putExtra("policyCode", productBeanList.get(i).getPolicyCode());
                    intent.putExtra("fullName", productBeanList.get(i).getCustomerName());
                    intent.putExtra("customerId", productBeanList.get(i).getCustomerId());
                    intent.putExtra("type", "1");
                    // Picks "2" when the row's customerId has 10 or more characters and "1"
                    // otherwise; for example a 12-character id sends "2" and a 6-character id
                    // sends "1".
                    intent.putExtra("oldornew", productBeanList.get(i).getCustomerId().length() >= 10 ? "2" : "1");
                    intent.putExtra("time", new long[]{0, 0});
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Routes each response by the request code it was issued with. Every branch parses the string
     * into its bean and shows the server message as a toast when the data is missing or success is
     * false.
     */
    @Override
    public void onRequestDataSuccess(int method, String str) throws Exception {
        super.onRequestDataSuccess(method, str);
        MyLogger.e(TAG, str);

        switch (method) {
            //获取客户详情
            case 87001:
                CustomerBean customerBean = (CustomerBean) new CustomerBean().toBean(str);
                if (customerBean.getData() == null || !customerBean.isSuccess()) {
                    MyToast.show(customerBean.getMessage());
                    return;
                }
                setData(customerBean.getData());
                break;
            case 87002:
                FamilyBean familyBean = (FamilyBean) new FamilyBean().toBean(str);
                if (familyBean.getData() == null || !familyBean.isSuccess()) {
                    MyToast.show(familyBean.getMessage());
                    return;
                }
                List<FamilyBean.DataBean> dataBeanList = familyBean.getData();
                // addData appends, so a reload must clear familyList first, as the request-code-1
                // branch of onActivityResult does.
                familyAdapter.addData(dataBeanList);
                break;
            case 87003:
                PolicyListBean policyListBean = (PolicyListBean) new PolicyListBean().toBean(str);
                if (policyListBean.getData() == null || !policyListBean.isSuccess()) {
                    MyToast.show(policyListBean.getMessage());
                    return;
                }
                List<PolicyListBean.DataBean> dataBeanList1 = policyListBean.getData();
                policyListAdapter.addData(dataBeanList1);
                break;
            case 87004:
                BooleanBean booleanBean2 = (BooleanBean) new BooleanBean().toBean(str);
                if (booleanBean2 == null || !booleanBean2.success) {
                    MyToast.show(booleanBean2.message);
                    return;
                }
                // Relies on count still being the position chosen in the long-press dialog; the
                // list is not reloaded from the server.
                familyList.remove(count);

                familyAdapter.notifyDataSetChanged();
                break;
            case 87005:
                CusOtherInfoBean cusOtherInfoBean = (CusOtherInfoBean) new CusOtherInfoBean().toBean(str);
                if (cusOtherInfoBean.getData() == null || !cusOtherInfoBean.isSuccess()) {
                    MyToast.show(cusOtherInfoBean.getMessage());
                    return;
                }
                // Each of the three fields replaces the placeholder text and colour only when the
                // server value is non-empty, so an empty value leaves strIncome, strInterest or
                // strOther as it was.
                if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getRevenue())) {
                    strIncome = cusOtherInfoBean.getData().getRevenue();
                    tv_income.setText(strIncome);
                    tv_income.setTextColor(getResources().getColor(R.color.ct_1));
                }
                if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getHobby())) {
                    strInterest = cusOtherInfoBean.getData().getHobby();
                    tv_interest.setText(strInterest);
                    tv_interest.setTextColor(getResources().getColor(R.color.ct_1));
                }
                if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getOther())) {
                    strOther = cusOtherInfoBean.getData().getOther();
                    tv_other.setText(strOther);
                    tv_other.setTextColor(getResources().getColor(R.color.ct_1));
                }
                List<CusOtherInfoBean.DataBean.OthersBean> others = cusOtherInfoBean.getData().getOthers();
                if (others != null) {
                    otherAdapter.addData(others);
                }
                break;
            // A response code with no request issued in this class; it only shows the server
            // message.
            case 87006:
                BooleanBean booleanBean3 = (BooleanBean) new BooleanBean().toBean(str);
                if (booleanBean3 == null || !booleanBean3.success) {
                    MyToast.show(booleanBean3.message);
                    return;
                }
                MyToast.show(booleanBean3.message);
                return;
            // Response to the addOtherInfo call sent after an edit. When data is returned, its
            // code becomes the row's otherKey, so a later long-press delete goes to the server
            // instead of removing the row locally.
            case 87007:
                BooleanBean booleanBean4 = (BooleanBean) new BooleanBean().toBean(str);
                if (booleanBean4 == null || !booleanBean4.success) {
                    MyToast.show(booleanBean4.message);
                    return;
                }
                if (booleanBean4.getData() != null) {
                    othersBeanList.get(otherCount).setOtherKey(booleanBean4.getData().code);
                }
                MyToast.show(booleanBean4.message);
                return;
            case 87008:
                BooleanBean booleanBean5 = (BooleanBean) new BooleanBean().toBean(str);
                if (booleanBean5 == null || !booleanBean5.success) {
                    MyToast.show(booleanBean5.message);
                    return;
                }
                MyToast.show(booleanBean5.message);
                // Removes the row chosen in the long-press dialog now that the server has
                // confirmed the delete.
                othersBeanList.remove(delPosition);
                otherAdapter.notifyDataSetChanged();
                return;
            default:
                break;
        }

    }

    /**
     * Fills the profile header and stores the name, birthday string and gender text in SPUtils
     * under tFullName, tbirthdaystr and tgender; a null bean leaves everything unchanged.
     */
    private void setData(CustomerBean.DataBean dataBean) {
        if (dataBean != null) {
            tv_name.setText(dataBean.getFullName());
            tv_birthday.setText(dataBean.getBirthDayStr());
            tv_address.setText(dataBean.getAddress());
            tv_phone.setText(dataBean.getPhone());
            // Only "M" maps to 男; any other gender value, including empty, shows 女.
            tv_sex.setText(dataBean.getGender().equals("M") ? "男" : "女");

            SPUtils.saveString("tFullName", dataBean.getFullName());
            SPUtils.saveString("tbirthdaystr", dataBean.getBirthDayStr());
            SPUtils.saveString("tgender", dataBean.getGender().equals("M") ? "男" : "女");
        }

    }


    /**
     * Click handler for the add, income, interest, other and submit views, dispatched by view id.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            //新增
            case R.id.add_family:
                // Type "1" with no familyCode opens FamilyActivity to add a member; request code 1
                // reloads the family list on return.
                intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_other_info:
                // Appends a placeholder row with value "请输入" and no otherKey. notifyItemInserted
                // uses the old size, which is the new row's index: with 3 rows, the new one is
                // index 3.
                int otherPosition = othersBeanList.size();
                CusOtherInfoBean.DataBean.OthersBean bean = new CusOtherInfoBean.DataBean.OthersBean();
                bean.setOtherValue("请输入");
                othersBeanList.add(bean);
                otherAdapter.notifyItemInserted(otherPosition);
                break;

            case R.id.relative_income:
                // Builds a single-level picker; selecting index 2 sets strIncome and the label to
                // "20-50万".
                pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        String tx = options1Items.get(option1);
                        strIncome = tx;
                        tv_income.setText(tx);
                        tv_income.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                }).setTitleText("收入").setCancelColor(getResources().getColor(R.color.c1)).setSubmitColor(getResources().getColor(R.color.c1)).build();

                pvOptions.setPicker(options1Items);//一级选择器
                pvOptions.show();
                break;

            case R.id.relative_interest:
                intent = new Intent(getActivity(), InterestActivity.class);
                // Request code 100: the result's "strInterest" extra replaces the interest value.
                startActivityForResult(intent, 100);
                break;

            case R.id.relative_other:
                intent = new Intent(getActivity(), FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                // Request code 200 edits the single other field; 201 is used for rows in the other
                // list.
                startActivityForResult(intent, 200);
                break;

            case R.id.submit:
                // Toasts when income, interest and other are all empty.
                if (TextUtils.isEmpty(strIncome) && TextUtils.isEmpty(strInterest) && TextUtils.isEmpty(strOther)) {
                    MyToast.show("请添加客户信息");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles returns from child screens; nothing happens when data is null, so a screen closed
     * without a result intent changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                // Cleared before refetching because the 87002 handler appends with addData;
                // without this the old members would appear twice.
                familyList.clear();
                familyAdapter.notifyDataSetChanged();
                policyPresenter.getFamilyById(customerId, 87002);
            }
            if (requestCode == 100) {
                strInterest = data.getStringExtra("strInterest");
                tv_interest.setText(strInterest);
                tv_interest.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 200) {
                strOther = data.getStringExtra("content");
                tv_other.setText(strOther);
                tv_other.setTextColor(getResources().getColor(R.color.ct_1));
            }
            // Writes the edited text into the row at otherCount, then saves it with that row's
            // otherKey. The key is empty for a row not yet on the server, and the 87007 response
            // fills it in.
            if (requestCode == 201) {
                String content = data.getStringExtra("content");
                othersBeanList.get(otherCount).setOtherValue(content);
                otherAdapter.notifyDataSetChanged();
                String otherKey = othersBeanList.get(otherCount).getOtherKey();
                policyPresenter.addOtherInfo(customerId, otherKey, content, 87007);
            }
        }
    }

    /**
     * Closes the loading dialog opened for an other-entry delete once the 87008 call completes.
     */
    @Override
    public void onNetOk(int methodCode) {
        super.onNetOk(methodCode);
        if (methodCode == 87008) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Only the other-entry delete shows a network error toast; failures of the other requests are
     * left to the base class.
     */
    @Override
    public void onRequestDataFaild(int method, Throwable e) throws Exception {
        super.onRequestDataFaild(method, e);
        if (method == 87008) {
            MyToast.show(UIUtils.getString(R.string.network_error_text));
        }
    }
}
