/*
 * Drives a form for recording a service given to one customer on one or more policies, and shows
 * that customer's recent service history below it. Work passes through request ids. A picker click
 * sends 87002, and its service types open a selection dialog. Confirming that dialog sends 87003,
 * whose contents become selectable tags. Submit sends 87005, and its success resets the form and
 * reloads the history through 87001. The associate button sends 87004 and opens a policy picker.
 * The fields dialpgServiceType and dialpgTitle, set on each picker click, decide which label and
 * tag layout the later responses fill.
 */
package com.cyvenix.efj.view.impl.fragment.policy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.PolicyListNameAndIdBean;
import com.cyvenix.efj.modle.SelectBean;
import com.cyvenix.efj.modle.customer.CustomerBean;
import com.cyvenix.efj.modle.policy.PopupBean;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;
import com.cyvenix.efj.modle.policy.ServiceTypeBean;
import com.cyvenix.efj.presenter.PolicyListPresenter;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.flowlayout.StandardAdapter;
import com.cyvenix.efj.view.adapter.flowlayout.ValueAddedAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.impl.activity.policy.ServiceHistoryActivity;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.ListDialog;
import com.cyvenix.efj.view.widget.MultiSelectDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Both presenters are built with this fragment as their callback target, and every request carries
 * an id that onRequestDataSuccess switches on.
 */
public class CustomServiceFragment extends BaseFragment {

    private PolicyPresenter mPolicyPresenter;
    private String TAG = "CustomService";
    private LoadingDialog mLoadingDialog;
    private PolicyListPresenter mPolicyListPresenter;
    private CustomerBean.DataBean dataBean;
    /**
     * Customer category from the arguments: "3" loads the car-related history, "1" or "2" the
     * general history, and any other value loads none. It is also forwarded to the detail and
     * history screens.
     */
    private String oldornew = "";
    /**
     * Service-mode code set by the mode dialog. An empty value means no mode was chosen and blocks
     * submit.
     */
    private String serviceId = "";
    /**
     * Title for the next type dialog, set by whichever picker was clicked last.
     */
    private String dialpgTitle = "";
    /**
     * True for the single-choice standard picker and false for the multi-choice value-added
     * picker. It is read when the 87002 and 87003 responses are handled, not when those requests
     * were sent.
     */
    private boolean dialpgServiceType;
    /**
     * Policy codes split from the comma-separated policyCode argument, one rendered row per code.
     */
    private List<String> result;
    private String customerId, fullName, policyCode;
    /**
     * Comma-joined names and ids of the tags currently chosen in each flow layout. The tag
     * listeners replace these builders rather than appending to them, and submit sends the two id
     * strings.
     */
    private StringBuilder standardContentName = new StringBuilder(), standardContentId = new StringBuilder(), valueContentName = new StringBuilder(), valueContentId = new StringBuilder();
    /**
     * Static, so the static showSummaryDialog can forward it. Each initView overwrites it, so all
     * instances share the value loaded most recently.
     */
    private static String oldfy;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.fl_policyCode)
    LinearLayout ll_policy_code;

    @BindView(R.id.tv_standard_service)
    TextView tv_standard_service;
    @BindView(R.id.standard_service)
    RelativeLayout standard_service;
    @BindView(R.id.ll_flowlayout)
    LinearLayout ll_flowlayout;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(R.id.service_content)
    TextView service_content;
    @BindView(R.id.multi_select)
    RelativeLayout multi_select;
    @BindView(R.id.ll_flowlayout1)
    LinearLayout ll_flowlayout1;
    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout1;

    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.service_mode)
    RelativeLayout service_mode;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.service_time)
    TextView service_time;

    @BindView(R.id.service_history)
    LinearLayout serHistory;

    @BindView(R.id.service_totals)
    TextView service_totals;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all;

    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.submit_jianyishu)
    LinearLayout submit_jianyishu;
    @BindView(R.id.btn_associated)
    Button btn_associated;
    private String remark;
    private List<PopupBean.DataBean> popList;
    private String serviceMode;
    /**
     * List behind the current tag adapter, taken from the latest 87003 response; a successful
     * submit clears it.
     */
    List<PopupBean.DataBean> dataBeanList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_service;
    }

    @Override
    protected void initView(View view) {
        // Shows today's date from getTime as the service date.
        service_time.setText(getTime());
        mPolicyPresenter = new PolicyPresenter(this);
        mPolicyListPresenter = new PolicyListPresenter(this);
        mLoadingDialog = new LoadingDialog(getActivity());
        // This dialog stays up until the first success or failure callback dismisses it, normally
        // for the history load started in onResume.
        mLoadingDialog.show();

        // Arguments must be set before this runs; customerId, policyCode and oldornew are reused
        // by every later request and navigation.
        customerId = getArguments().getString("customerId");
        policyCode = getArguments().getString("policyCode");
        fullName = getArguments().getString("fullName");
        oldornew = getArguments().getString("oldornew");
        oldfy = getArguments().getString("oldfy");
        // Example: "A1,B2" becomes two rows, A1 and B2. With no argument, no rows are added.
        if (policyCode != null) {
            result = Arrays.asList(policyCode.split(","));
            setPoliceCode(result);
        }
        tv_name.setText(fullName);
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the clearing after a submit, switches the remark to the ct_1
                // colour used for filled-in values.
                et_remark.setTextColor(getResources().getColor(R.color.ct_1));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the history refreshes after coming back from
        // another screen. The same branch is repeated after a successful submit.
        if (oldornew != null) {
            if ("3".equals(oldornew)) {
                mPolicyPresenter.getCarResServiceHistory(customerId, 2, 87001);
            } else if ("1".equals(oldornew) || "2".equals(oldornew)) {
                mPolicyPresenter.getServiceHistory(customerId, 2, 87001);
            }
        }

    }

    private void setPoliceCode(List<String> result) {
        // Clears the container first so repeated calls do not duplicate rows, then inflates one
        // item per code in list order.
        ll_policy_code.removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_policy_code, null);
            TextView tv_policyCode = view.findViewById(R.id.service_policyCode);
            tv_policyCode.setText(result.get(i));
            ll_policy_code.addView(view);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestId, String data) throws Exception {
        MyLogger.e(TAG, data);
        // Dismisses whichever loading dialog is stored at this moment, which is the one created
        // for the most recent request.
        mLoadingDialog.dismiss();
        switch (requestId) {
            case 87001://加载客户相关服务历史
                ServiceHistoryBean mHistoryBean = (ServiceHistoryBean) new ServiceHistoryBean().toBean(data);
                if (mHistoryBean.getData() != null && mHistoryBean.isSuccess()) {
                    // The total count goes into the see-all label, while the rows come only from
                    // the records returned here.
                    service_totals.setText("查看全部(" + mHistoryBean.getTotals() + ")");
                    getServiceHis(mHistoryBean.getData());
                } else {
                    MyToast.show(mHistoryBean.getMessage());
                }

                // The same payload is parsed a second time as a CustomerBean, and its data is kept
                // in dataBean.
                CustomerBean mCustomerBean = (CustomerBean) new CustomerBean().toBean(data);
                if (mCustomerBean.getData() != null && mCustomerBean.isSuccess()) {
                    dataBean = mCustomerBean.getData();
                } else {
                    MyToast.show(mCustomerBean.getMessage());
                }
                break;
            case 87002://获取服务类型
                ServiceTypeBean mTypeBean = (ServiceTypeBean) new ServiceTypeBean().toBean(data);
                if (mTypeBean.getData() != null && mTypeBean.isSuccess()) {
                    // Opens the type dialog; which label it fills depends on dialpgServiceType at
                    // this moment.
                    getStandardService(mTypeBean.getData());
                } else {
                    MyToast.show(mTypeBean.getMessage());
                }
                break;
            case 87003://获取弹窗
                PopupBean mPopupBean = (PopupBean) new PopupBean().toBean(data);
                if (mPopupBean.getData() != null && mPopupBean.isSuccess()) {
                    // Kept in the field so that a later successful submit can clear it.
                    dataBeanList = mPopupBean.getData();
                    setAdapter(dataBeanList);
                } else {
                    MyToast.show(mPopupBean.getMessage());
                }
                break;
            case 87004:
                PolicyListNameAndIdBean bean = (PolicyListNameAndIdBean) new PolicyListNameAndIdBean().toBean(data);
                // The policy list opens the summary dialog, with oldornew forwarded so the detail
                // screen keeps the customer category. On failure the toast shows the response code
                // rather than a message.
                if (bean.success && bean.data != null) {
                    showSummaryDialog(getActivity(), fullName, bean.data, oldornew);
                } else {
                    MyToast.show(bean.code);
                }
                break;
            case 87005:
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(data);
                // A successful save resets the form: the selected ids, mode code and remark are
                // emptied, the three labels return to the placeholder in the ct_5 colour, and both
                // tag layouts are hidden.
                if (booleanBean.success) {
                    MyToast.show(booleanBean.message);
                    dataBeanList.clear();
                    standardContentId.setLength(0);
                    valueContentId.setLength(0);
                    serviceId = "";
                    et_remark.setText("");
                    tv_standard_service.setText("请选择");
                    service_content.setText("请选择");
                    tv_mode.setText("请选择");

                    tv_standard_service.setTextColor(getResources().getColor(R.color.ct_5));
                    service_content.setTextColor(getResources().getColor(R.color.ct_5));
                    tv_mode.setTextColor(getResources().getColor(R.color.ct_5));

                    ll_flowlayout.setVisibility(View.GONE);
                    ll_flowlayout1.setVisibility(View.GONE);
                    // Reloads the history with the same branch as onResume, so the new record
                    // appears in the list.
                    if (oldornew != null) {
                        if ("3".equals(oldornew)) {
                            mPolicyPresenter.getCarResServiceHistory(customerId, 2, 87001);
                        } else if ("1".equals(oldornew) || "2".equals(oldornew)) {
                            mPolicyPresenter.getServiceHistory(customerId, 2, 87001);
                        }
                    }
                } else {
                    MyToast.show(booleanBean.message);
                }
                break;
        }
    }

    /**
     * Builds one row per policy in a dialog that allows several selections. Because it is static,
     * it reaches fragment state only through its parameters and the static oldfy.
     */
    public static void showSummaryDialog(final Activity activity, final String name, List<PolicyListNameAndIdBean.DataBean> data, final String oldornew) {
        ListDialog dialog = new ListDialog(activity);
        dialog.setSingleSelect(false);
        dialog.setTitleName(name + "的全部保单");
        List<SelectBean> selectBeanList = new ArrayList<>();
        for (PolicyListNameAndIdBean.DataBean dataBean : data) {
            SelectBean selectBean = new SelectBean();
            selectBean.policyCode = dataBean.policyCode;
            selectBean.policyFeeStatus = dataBean.policyFeeStatus;
            selectBean.policyDueTime = dataBean.policyDueTime;
            selectBean.customerId = dataBean.customerId;
            selectBean.type = "";
            // Product abbreviations are concatenated with no separator, so products X and Y give
            // the type "XY".
            for (PolicyListNameAndIdBean.DataBean.ProductBean productBean : dataBean.product) {
                selectBean.type += productBean.productAbbr;
            }
            selectBean.money = dataBean.policyPayFee;
            selectBean.lastTime = dataBean.lastContact;
            selectBeanList.add(selectBean);

        }
        dialog.setBody(selectBeanList);
        dialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog, Object data) {

            }

            @Override
            public void clickRight(Dialog dialog, Object data) {
                Intent intent = new Intent(activity, PolicyDetailActivity.class);
                StringBuilder policyCodes = new StringBuilder();
                String customerId = "";
                List<SelectBean> beans = (List<SelectBean>) data;
                // Collects the ticked rows. Codes P1 and P2 give "P1,P2" once the trailing comma
                // is cut, and customerId ends up as that of the last ticked row.
                for (SelectBean selectBean : beans) {
                    if (selectBean.select) {
                        customerId = selectBean.customerId;
                        policyCodes.append(selectBean.policyCode + ",");
                    }
                }
                intent.putExtra("policyCode", policyCodes.substring(0, policyCodes.length() - 1));
                intent.putExtra("customerId", customerId);
                intent.putExtra("fullName", name);
                intent.putExtra("type", "1");
                intent.putExtra("oldornew", oldornew);
                intent.putExtra("oldfy", oldfy);
                intent.putExtra("time", new long[]{0, 0});
                activity.startActivity(intent);
            }
        });
        dialog.show();
    }

    private void setAdapter(List<PopupBean.DataBean> dataBeanList) {
        // The layout is chosen by dialpgServiceType when the 87003 response arrives. Each listener
        // rebuilds its selection from scratch on every change.
        if (dialpgServiceType) {//单选
            StandardAdapter standardAdapter = new StandardAdapter(getActivity(), dataBeanList);
            flowLayout.setAdapter(standardAdapter);
            flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    StringBuilder contentName = new StringBuilder();
                    StringBuilder contentId = new StringBuilder();
                    for (Integer pos : selectPosSet) {
                        // Reads the list passed in, which is the same object the field held when
                        // setAdapter was called.
                        contentName.append(dataBeanList.get(pos).getServiceContentName());
                        contentName.append(",");
                        contentId.append(dataBeanList.get(pos).getId());
                        contentId.append(",");

                    }
                    // Example: positions 0 and 2 with ids 5 and 9 give "5,9". An empty set yields
                    // empty builders, which clears that selection so submit treats it as unset.
                    if (contentName.length() > 0 && contentId.length() > 0) {
                        standardContentName = new StringBuilder(contentName.substring(0, contentName.length() - 1));
                        standardContentId = new StringBuilder(contentId.substring(0, contentId.length() - 1));
                    } else if (contentId.length() == 0) {
                        standardContentName = contentName;
                        standardContentId = contentId;
                    }
                }
            });

        } else {//多选
            ValueAddedAdapter valueAddedAdapter = new ValueAddedAdapter(getActivity(), dataBeanList);
            flowLayout1.setAdapter(valueAddedAdapter);
            flowLayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    StringBuilder contentName = new StringBuilder();
                    StringBuilder contentId = new StringBuilder();
                    for (Integer pos : selectPosSet) {
                        contentName.append(dataBeanList.get(pos).getServiceContentName());
                        contentName.append(",");
                        contentId.append(dataBeanList.get(pos).getId());
                        contentId.append(",");

                    }
                    // Same joining as the standard layout, written to the value-added builders;
                    // submit sends both kinds together.
                    if (contentName.length() > 0 && contentId.length() > 0) {
                        valueContentName = new StringBuilder(contentName.substring(0, contentName.length() - 1));
                        valueContentId = new StringBuilder(contentId.substring(0, contentId.length() - 1));
                    } else if (contentId.length() == 0) {
                        valueContentName = contentName;
                        valueContentId = contentId;
                    }

                }
            });


        }

    }

    /**
     * Opens the type dialog with entries pre-marked from the matching label. On confirm it records
     * the chosen types and asks for their contents.
     */
    private void getStandardService(List<ServiceTypeBean.DataBean> dataBeans) {
        List<String> listId = new ArrayList<>();
        if (dialpgServiceType) {//单选
            String tvStandardService = tv_standard_service.getText().toString();
            // Single mode passes the whole label text as one entry.
            if (!TextUtils.isEmpty(tvStandardService)) {
                listId.add(tvStandardService);
            }
        } else {//多选
            String serviceContentType = service_content.getText().toString();
            if (!TextUtils.isEmpty(serviceContentType)) {
                // Multi mode splits the label on "、", the separator this method writes when it
                // joins names.
                String[] serviceArr = serviceContentType.split("、");
                for (int i = 0; i < serviceArr.length; i++) {
                    listId.add(serviceArr[i]);
                }
            }
        }
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog(getActivity(), listId);
        multiSelectDialog.setTitleName(dialpgTitle);
        multiSelectDialog.setSingleSelect(dialpgServiceType);
        multiSelectDialog.setBody(dataBeans);
        multiSelectDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog, Object data) {

            }

            @Override
            public void clickRight(Dialog dialog, Object data) {
                StringBuilder serviceTypeId = new StringBuilder();
                List<ServiceTypeBean.DataBean> beans = (List<ServiceTypeBean.DataBean>) data;
                String serviceTypeName = "";
                // Names are joined with "、" for display and ids with "," for the request. For
                // example, types 3 "A" and 7 "B" give the label "A、B" and the ids "3,7".
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getSelected()) {
                        serviceTypeName += beans.get(i).getServiceContentName() + "、";
                        serviceTypeId.append(beans.get(i).getId());
                        serviceTypeId.append(",");
                        MyLogger.e(TAG, serviceTypeName);
                        MyLogger.e(TAG, serviceTypeId.toString() + "");

                    }
                }
                // If nothing is chosen, a toast appears and both the label and the request are
                // left untouched. Otherwise the second argument "0" pairs with the standard picker
                // and "1" with the value-added one, and both go out as 87003, whose reply reaches
                // setAdapter.
                if (serviceTypeName.length() > 0) {
                    serviceTypeName = serviceTypeName.substring(0, serviceTypeName.length() - 1);
                    serviceTypeId = new StringBuilder(serviceTypeId.substring(0, serviceTypeId.length() - 1));
                    if (dialpgServiceType) {
                        mPolicyPresenter.getServiceType(serviceTypeId.toString(), "0", 87003);
                        tv_standard_service.setText(serviceTypeName);
                        tv_standard_service.setTextColor(getResources().getColor(R.color.ct_1));
                        ll_flowlayout.setVisibility(View.VISIBLE);
                    } else {
                        mPolicyPresenter.getServiceType(serviceTypeId.toString(), "1", 87003);
                        service_content.setText(serviceTypeName);
                        service_content.setTextColor(getResources().getColor(R.color.ct_1));
                        ll_flowlayout1.setVisibility(View.VISIBLE);
                    }
                } else {
                    MyToast.show("请至少选择一项");
                }


            }
        });
        multiSelectDialog.show();
    }

    @Override
    public void onRequestDataFaild(int requestId, Throwable e) throws Exception {
        // Lets the base class handle the error first, then closes the loading dialog that is
        // stored at this moment.
        super.onRequestDataFaild(requestId, e);
        mLoadingDialog.dismiss();
    }

    @Override
    public void onNetOk(int requestId) {

    }

    @OnClick({R.id.standard_service, R.id.multi_select, R.id.relative_all, R.id.service_mode, R.id.submit, R.id.btn_associated})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.standard_service://标准服务项目
                // The request goes out before the fields are set. Those fields are read only when
                // the response is handled, so a later click on the other picker changes where the
                // response goes.
                mPolicyPresenter.getServiceType("0", "0", 87002);
                // A new loading dialog replaces the field on each click, and the callbacks dismiss
                // only the one stored last.
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.show();
                dialpgTitle = "请选择续费标准服务(单选)";
                dialpgServiceType = true;
                break;
            case R.id.multi_select://增值服务项目
                mPolicyPresenter.getServiceType("0", "1", 87002);
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.show();
                dialpgTitle = "请选择增值服务(多选)";
                dialpgServiceType = false;
                break;
            case R.id.relative_all://全部
                // Passes the raw comma-separated policyCode argument to the history screen.
                Intent intent = new Intent(getActivity(), ServiceHistoryActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("policyCode", policyCode);
                intent.putExtra("oldornew", oldornew);
                startActivity(intent);
                break;
            case R.id.service_mode://服务方式
                // A two-option chooser reused for the service mode; the bottom choice changes
                // nothing.
                ChooseSexDialog dialog = new ChooseSexDialog(getActivity());
                dialog.setTopView("亲访");
                dialog.setMiddleView("电话");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String top) {
                        serviceMode = top;
                        tv_mode.setText(serviceMode);
                        tv_mode.setTextColor(getResources().getColor(R.color.ct_1));
                        // The top choice maps to the mode code "0" and the middle one to "1".
                        // Submit sends this code, not the label text.
                        serviceId = "0";

                    }

                    @Override
                    public void clickMiddle(String middle) {
                        serviceMode = middle;
                        tv_mode.setText(serviceMode);
                        tv_mode.setTextColor(getResources().getColor(R.color.ct_1));
                        serviceId = "1";
                    }

                    @Override
                    public void clickBottom() {

                    }
                });
                break;
            case R.id.submit://提交服务
                // Submit needs at least one standard or value-added id and a mode code; the remark
                // may be empty.
                if (TextUtils.isEmpty(standardContentId.toString())&&TextUtils.isEmpty(valueContentId.toString())){
                    MyToast.show("服务内容不能为空");
                }else if(TextUtils.isEmpty(serviceId)){
                    MyToast.show("请选择服务方式");
                }else {
                    remark = et_remark.getText().toString();
                    // Both id strings are sent, and either may be empty; the result comes back as
                    // 87005.
                    mPolicyPresenter.setService(customerId, policyCode, standardContentId.toString(), valueContentId.toString(), remark, serviceId, 87005);
                    mLoadingDialog = new LoadingDialog(getActivity());
                    mLoadingDialog.show();
                }
                break;
            case R.id.btn_associated://完成关联
                // The first two values returned are passed as the time range for listing this
                // customer's policies, and the reply arrives as 87004.
                long[] times = FormatUtils.getFirstAndLastTime(-2, 5);
                mPolicyListPresenter.listByCustomerId(times[0], times[1], customerId, 87004);
                break;
        }
    }

    /**
     * Rebuilds the history list from scratch, one inflated row per record. Tapping a row opens
     * that record's policy detail and closes the host activity.
     */
    private void getServiceHis(final List<ServiceHistoryBean.DataBean> dataBeanList) {
        serHistory.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_history, null);
            TextView tv_customer_name = view.findViewById(R.id.customer_name);
            TextView tv_policy_code = view.findViewById(R.id.policy_code);
            TextView tv_service_type = view.findViewById(R.id.service_type);
            TextView tv_service_content = view.findViewById(R.id.service_content);
            TextView tv_service_time = view.findViewById(R.id.service_time);
            TextView tv_service_note = view.findViewById(R.id.service_note);
            RelativeLayout relativeLayout = view.findViewById(R.id.relative_btn);
            // The row's button area is hidden in this embedded list.
            relativeLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = view.findViewById(R.id.ll_service1);

            // Captured as final so that each click listener looks up its record by its own index.
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                    intent.putExtra("policyCode", dataBeanList.get(position).getPolicyCode());
                    intent.putExtra("fullName", dataBeanList.get(position).getCustomerName());
                    intent.putExtra("customerId", dataBeanList.get(position).getCustomerId());
                    intent.putExtra("type", "1");
                    intent.putExtra("oldornew", oldornew);
                    intent.putExtra("oldfy", oldfy);
                    intent.putExtra("time", new long[]{0, 0});
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            tv_customer_name.setText(dataBeanList.get(i).getCustomerName());
            tv_policy_code.setText(dataBeanList.get(i).getPolicyCode());
            tv_service_type.setText(dataBeanList.get(i).getServiceType());
            tv_service_time.setText(dataBeanList.get(i).getGmtCreateStr());
            // An empty remark is shown as "--".
            tv_service_note.setText(TextUtils.isEmpty(dataBeanList.get(i).getRemark()) ? "--" : dataBeanList.get(i).getRemark());

            // Standard content names come first, then value-added ones, all joined with "、". For
            // example, standard "A" and added "B" give "A、B" once the trailing separator is
            // dropped.
            StringBuilder contentName = new StringBuilder();
            StringBuilder contentId = new StringBuilder();
            if (dataBeanList.get(i).getStandardContents() != null) {
                for (int j = 0; j < dataBeanList.get(i).getStandardContents().size(); j++) {
                    contentName.append(dataBeanList.get(i).getStandardContents().get(j).getServiceContentName());
                    contentName.append("、");

                }
            }
            if (dataBeanList.get(i).getAddedContents() != null) {
                for (int j = 0; j < dataBeanList.get(i).getAddedContents().size(); j++) {
                    contentName.append(dataBeanList.get(i).getAddedContents().get(j).getServiceContentName());
                    contentName.append("、");

                }
            }
            String s = contentName.toString() + contentId.toString();
            // An empty result is shown as is, without being cut.
            tv_service_content.setText(s.length() > 0 ? s.substring(0, s.length() - 1) : s);

            serHistory.addView(view);
        }
    }


    private String getTime() {
        // Formats the current moment as yyyy-MM-dd in the device's default time zone.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(date);
        return time;
    }
}
