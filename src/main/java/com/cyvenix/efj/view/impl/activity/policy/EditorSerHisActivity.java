/*
 * Loads one existing service-history record by its code, shows it for editing, and posts the
 * edited version back through PolicyPresenter. Every server reply comes into onRequestDataSuccess,
 * where the request code picks the branch. 87001 fills the form and then starts 87002 and 87003,
 * which load the standard and value-added tag lists. 87004 opens the category picker, and 87005 is
 * the save result. The tag listeners and the picker share state through the StringBuilder fields
 * and the two index sets, and submit reads those id strings, so whatever was last selected or
 * prefilled is what gets sent.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.app.Dialog;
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
import com.cyvenix.efj.modle.SelectBean;
import com.cyvenix.efj.modle.policy.PopupBean;
import com.cyvenix.efj.modle.policy.SerHisEditorBean;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;
import com.cyvenix.efj.modle.policy.ServiceTypeBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.flowlayout.StandardAdapter;
import com.cyvenix.efj.view.adapter.flowlayout.ValueAddedAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.ListDialog;
import com.cyvenix.efj.view.widget.MultiSelectDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

public class EditorSerHisActivity extends BaseActivity {
    private String TAG = "EditorSerHis";
    /**
     * Title for the picker built in getStandardService. The standard_service and multi_select
     * clicks set it and the 87004 reply reads it, so it reflects whichever of those two buttons
     * was pressed last.
     */
    private String dialpgTitle = "";
    /**
     * True means the picker edits the standard category: single choice, request type "0", reload
     * through 87002. False means value-added categories: multi choice, type "1", reload through
     * 87003.
     */
    private boolean dialpgServiceType;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rela_btn)
    RelativeLayout rela_btn;
    @BindView(R.id.ll_policy_code)
    LinearLayout ll_policy_code;
    @BindView(R.id.service_mode)
    RelativeLayout service_mode;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.service_content)
    TextView service_content;

    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout1;


    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.standard_service)
    RelativeLayout standard_service;
    @BindView(R.id.tv_standard_service)
    TextView tv_standard_service;

    @BindView(R.id.multi_select)
    RelativeLayout multi_select;

    @BindView(R.id.submit)
    RelativeLayout submit;
    @BindView(R.id.tv_mode)
    TextView tv_mode;

    @BindView(R.id.service_time)
    TextView service_time;
    @BindView(R.id.btn_associated)
    Button btn_associated;

    @BindView(R.id.ll_flowlayout)
    LinearLayout ll_flowlayout;
    @BindView(R.id.ll_flowlayout1)
    LinearLayout ll_flowlayout1;


    private PolicyPresenter mPolicyPresenter;

    /**
     * Name and id of the first standard parent from the 87001 reply; the id is the parent passed
     * to the 87002 request.
     */
    private String standardParentName;
    private String standardParentId;

    /**
     * Stays 0 until the user opens the matching picker, and while it is 0 the next adapter is
     * preselected from standSet or valueSet. The clicks then set it to 1, so tag lists for a newly
     * chosen category start unselected.
     */
    private int standAdapter = 0;
    private int valueAdapter = 0;


    // 选中的标准服务名称
    private StringBuilder standardContentName = new StringBuilder();
    // 选中的标准服务ID
    private StringBuilder standardContentId = new StringBuilder();

    // 选中的增值服务名称
    private StringBuilder valueContentName = new StringBuilder();
    // 选中的增值服务ID
    private StringBuilder valueContentId = new StringBuilder();

    // 选中的增值服务ParentId
    private StringBuilder addValueParentId = new StringBuilder();
    // 选中的增值服务ParentName
    private StringBuilder addValueParentName = new StringBuilder();

    /**
     * Positions of content items that the 87001 reply flags "Y". They are reused as tag indexes in
     * the list from 87002 or 87003, so they line up only if both lists share the same order.
     */
    private Set<Integer> standSet = new HashSet<>();
    private Set<Integer> valueSet = new HashSet<>();

    private String serviceCode;
    /**
     * Service mode code sent on submit, either "0" or "1", set from the 87001 reply or the mode
     * dialog. It is empty until then, which makes submit stop at its mode check.
     */
    private String serviceId = "";
    private String serviceMode, customerName, customerId;
    private ServiceHistoryBean.DataBean serviceBean;
    private List<String> result;
    private String strPolicyCode;
    private List<PopupBean.DataBean> datas;


    @Override
    protected void initView() {
        mPolicyPresenter = new PolicyPresenter(this);
        tv_title.setText("\u7f16\u8f91\u670d\u52a1\u5386\u53f2");
        ll_flowlayout.setVisibility(View.VISIBLE);
        ll_flowlayout1.setVisibility(View.VISIBLE);
        rela_btn.setVisibility(View.GONE);
        // serviceCode identifies the record for both the 87001 load and the 87005 update.
        serviceCode = getIntent().getStringExtra("serviceCode");

        strPolicyCode = getIntent().getStringExtra("strPolicyCode");
        customerName = getIntent().getStringExtra("customerName");
        customerId = getIntent().getStringExtra("customerId");
        tv_name.setText(customerName);

        if (strPolicyCode != null) {
            // strPolicyCode is a comma-separated list, so "A1,B2" yields two rows in
            // ll_policy_code. The unsplit string is what updateService receives.
            result = Arrays.asList(strPolicyCode.split(","));
            setPoliceCode(result);

        }


        // 获取详情
        mPolicyPresenter.getServiceByCode(serviceCode, 87001);


        // Shows the current date as year-month-day for display only; submit does not send it.
        service_time.setText(getTime());

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any text change, including the setText in the 87001 branch, switches the remark
                // to the ct_1 color.
                et_remark.setTextColor(getResources().getColor(R.color.ct_1));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 设置保单号
     */
    private void setPoliceCode(List<String> result) {
        // Cleared first so that calling this again replaces the rows instead of appending to them.
        ll_policy_code.removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_service_policy_code, null);
            TextView policyCode = (TextView) view.findViewById(R.id.service_policyCode);
            policyCode.setText(result.get(i));
            ll_policy_code.addView(view);
        }

    }

    /**
     * Binds the standard-service tags from an 87002 reply and keeps standardContentName and
     * standardContentId in step with the selection. On each change the chosen positions are mapped
     * to their items and joined with commas, in the set's iteration order. For example, positions
     * 0 and 2 over items (A,5), (B,6), (C,7) give "A,C" and "5,7".
     */
    private void setStandAdapter(final List<PopupBean.DataBean> datas) {
        final StandardAdapter adapter = new StandardAdapter(this, datas);
        flowLayout.setAdapter(adapter);

        // Preselects the server-flagged positions only while standAdapter is still 0; opening the
        // picker sets it to 1 first.
        if (standAdapter == 0) {
            adapter.setSelectedList(standSet);
        }


        // 选中监听
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Merges the layout's current selection into the callback's set before it is read.
                selectPosSet.addAll(flowLayout.getSelectedList());

                StringBuilder name = new StringBuilder();
                StringBuilder id = new StringBuilder();
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    name.append(datas.get(next).getServiceContentName() + ",");
                    id.append(datas.get(next).getId() + ",");
                }
                // Each position appends to both builders, so they are empty or nonempty together;
                // this branch cuts the trailing comma.
                if (name.length() > 0 && id.length() > 0) {
                    standardContentName = new StringBuilder(name.substring(0, name.length() - 1));
                    standardContentId = new StringBuilder(id.substring(0, id.length() - 1));
                    MyLogger.e(TAG, standardContentName.toString());
                    MyLogger.e(TAG, standardContentId.toString());
                } else if (id.length() == 0) {
                    standardContentName = name;
                    standardContentId = id;
                }

            }
        });
    }

    /**
     * Works like setStandAdapter for the value-added tags from 87003, writing valueContentName and
     * valueContentId and gated by valueAdapter and valueSet.
     */
    private void setAddAdapter(final List<PopupBean.DataBean> datas) {
        final ValueAddedAdapter adapter = new ValueAddedAdapter(this, datas);
        flowLayout1.setAdapter(adapter);
        if (valueAdapter == 0) {
            adapter.setSelectedList(valueSet);
        }

        // 选中监听
        flowLayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectPosSet.addAll(flowLayout1.getSelectedList());
                StringBuilder name = new StringBuilder();
                StringBuilder id = new StringBuilder();
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    name.append(datas.get(next).getServiceContentName() + ",");
                    id.append(datas.get(next).getId() + ",");
                }
                if (name.length() > 0 && id.length() > 0) {
                    valueContentName = new StringBuilder(name.substring(0, name.length() - 1));
                    valueContentId = new StringBuilder(id.substring(0, id.length() - 1));
                    MyLogger.e(TAG, valueContentName.toString());
                    MyLogger.e(TAG, valueContentId.toString());
                } else if (id.length() == 0) {
                    valueContentName = name;
                    valueContentId = id;
                }

            }
        });
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        MyLogger.e(TAG, data);
        // Each case parses its own bean type from the reply text. A null or unsuccessful bean is
        // ignored, except in 87005, which reports the failure.
        switch (requestCode) {
            case 87001:
                SerHisEditorBean serHisEditorBean = (SerHisEditorBean) new SerHisEditorBean().toBean(data);
                if (serHisEditorBean != null && serHisEditorBean.isSuccess()) {
                    SerHisEditorBean.DataBean editorBean = serHisEditorBean.getData();
                    tv_mode.setText(editorBean.getServiceType());
                    // Maps the mode text to the code submit sends. The literal compared here is
                    // the same one the mode dialog shows as its middle item, which also yields
                    // "1"; any other text yields "0".
                    serviceId = editorBean.getServiceType().equals("\u7535\u8bdd") ? "1" : "0";
                    if (!TextUtils.isEmpty(editorBean.getStandardServiceContent())) {
                        // On the first load the builders are still empty here, so they become the
                        // server's stored id strings. Submit sends them unchanged if no tag is
                        // toggled.
                        standardContentId = standardContentId.append(editorBean.getStandardServiceContent());
                    }
                    if (!TextUtils.isEmpty(editorBean.getAddedServiceContent())) {
                        valueContentId = valueContentId.append(editorBean.getAddedServiceContent());
                    }
                    if (!TextUtils.isEmpty(editorBean.getRemark())) {
                        et_remark.setText(editorBean.getRemark());

                    }
                    // Both calls start follow-up requests, so the tag lists arrive later as 87002
                    // and 87003.
                    setStandardData(editorBean.getStandardParents(), editorBean.getStandardContents());
                    setAddData(editorBean.getAddedParents(), editorBean.getAddedContents());
                }
                break;
            case 87002:
                PopupBean serviceType = (PopupBean) new PopupBean().toBean(data);
                if (serviceType != null && serviceType.isSuccess()) {
                    setStandAdapter(serviceType.getData());
                }
                break;

            case 87003:
                PopupBean addType = (PopupBean) new PopupBean().toBean(data);
                if (addType != null && addType.isSuccess()) {
                    setAddAdapter(addType.getData());
                }
                break;
            case 87004:
                ServiceTypeBean serviceTypeTitle = (ServiceTypeBean) new ServiceTypeBean().toBean(data);
                if (serviceTypeTitle != null && serviceTypeTitle.isSuccess()) {
                    getStandardService(serviceTypeTitle.getData());
                }
                break;
            case 87005:
                BooleanBean booleanBeanResp = (BooleanBean) new BooleanBean().toBean(data);
                if (booleanBeanResp == null) {
                    MyToast.show("\u63d0\u4ea4\u5931\u8d25");
                    return;
                }
                // On success the screen closes after the toast; otherwise it stays open so the
                // user can resubmit.
                if (booleanBeanResp.success) {
                    MyToast.show(booleanBeanResp.message);
                    finish();
                } else {
                    MyToast.show(booleanBeanResp.message);
                }
        }

    }


    // 设置标准
    private void setStandardData(List<SerHisEditorBean.DataBean.StandardParentsBean> parentsBeans,
                                 List<SerHisEditorBean.DataBean.StandardContentsBean> standardContentsBeans) {
        if (parentsBeans != null) {
            // Only the first standard parent is read, which matches the single-choice picker; its
            // id drives the 87002 request.
            standardParentName = parentsBeans.get(0).getServiceContentName();
            standardParentId = parentsBeans.get(0).getId() + "";

        }
        if (standardContentsBeans != null) {
            for (int i = 0; i < standardContentsBeans.size(); i++) {
                MyLogger.e(TAG, standardContentsBeans.get(i).getSelected());
                // A "Y" flag marks a preselected item, and the position is stored rather than the
                // id.
                if (standardContentsBeans.get(i).getSelected().equals("Y")) {
                    standSet.add(i);
                }
            }
        }
        tv_standard_service.setText(standardParentName);
        // Type "0" requests standard content under this parent, and the reply goes to
        // setStandAdapter.
        mPolicyPresenter.getServiceType(standardParentId, "0", 87002);
    }

    // 设置增值
    private void setAddData(List<SerHisEditorBean.DataBean.AddedParentsBean> parentsBeans,
                            List<SerHisEditorBean.DataBean.AddedContentsBean> addedContentsBeans) {
        StringBuilder name = new StringBuilder();
        StringBuilder id = new StringBuilder();
        if (parentsBeans != null) {
            for (int i = 0; i < parentsBeans.size(); i++) {
                name.append(parentsBeans.get(i).getServiceContentName() + "\u3001");
                id.append(parentsBeans.get(i).getId() + ",");
            }
            if (name.length() > 0 && id.length() > 0) {

                addValueParentName = new StringBuilder(name.substring(0, name.length() - 1));
                addValueParentId = new StringBuilder(id.substring(0, id.length() - 1));
            }
        }


        if (addedContentsBeans != null) {
            for (int i = 0; i < addedContentsBeans.size(); i++) {
                if (addedContentsBeans.get(i).getSelected().equals("Y")) {
                    valueSet.add(i);
                }
            }
        }
        // getStandardService later splits this text on the same separator to preselect the picker,
        // so the two must stay in step.
        service_content.setText(addValueParentName);


        // Type "1" requests value-added content for all these parents at once, and the reply goes
        // to setAddAdapter. If no parents came, the id string keeps its earlier value, which is
        // empty on the first load.
        mPolicyPresenter.getServiceType(addValueParentId.toString(), "1", 87003);
    }


    // 多选
    private void getStandardService(final List<ServiceTypeBean.DataBean> dataBeans) {
        final List<String> selectList = new ArrayList<>();
        if (dialpgServiceType) {
            String s = tv_standard_service.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                selectList.add(s);
            }

        } else {
            String s = service_content.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                String[] split = s.split("\u3001");
                for (int i = 0; i < split.length; i++) {
                    selectList.add(split[i]);
                    MyLogger.e("============", split[i]);
                }
            }
        }
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog(this, selectList);
        multiSelectDialog.setTitleName(dialpgTitle);
        // Standard categories allow one choice only; value-added ones allow several.
        multiSelectDialog.setSingleSelect(dialpgServiceType);
        multiSelectDialog.setBody(dataBeans);
        multiSelectDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickLeft(Dialog dialog, Object body) {

            }

            @Override
            public void clickRight(Dialog dialog, Object body) {

                StringBuilder idBuilder = new StringBuilder();
                String name = "";
                List<ServiceTypeBean.DataBean> list = (List<ServiceTypeBean.DataBean>) body;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        name = name + list.get(i).getServiceContentName() + "\u3001";
                        idBuilder.append(list.get(i).getId());
                        idBuilder.append(",");
                        MyLogger.e(TAG, name);
                        MyLogger.e(TAG, idBuilder.toString());
                    }
                }

                // With at least one item chosen, a new content request replaces the tag list and
                // the label is updated. With none chosen, a toast is shown and nothing else
                // changes.
                if (name.length() > 0) {
                    String mName = name.substring(0, name.length() - 1);
                    StringBuilder mId = new StringBuilder(idBuilder.substring(0, idBuilder.length() - 1));
                    if (dialpgServiceType) {
                        // Reloads the standard tags through 87002. standAdapter is already 1 here,
                        // so the new tags start unselected.
                        mPolicyPresenter.getServiceType(mId.toString(), "0", 87002);
                        tv_standard_service.setText(mName);
                        ll_flowlayout.setVisibility(View.VISIBLE);
                    } else {
                        mPolicyPresenter.getServiceType(mId.toString(), "1", 87003);
                        service_content.setText(mName);
                        ll_flowlayout1.setVisibility(View.VISIBLE);
                    }


                } else {
                    MyToast.show("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879");
                }

            }
        });
        multiSelectDialog.show();
    }


    @OnClick({R.id.multi_select, R.id.submit, R.id.standard_service, R.id.service_mode, R.id.btn_associated})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_associated:
                ListDialog listDialog = new ListDialog(this);
                listDialog.setSingleSelect(false);
                listDialog.setTitleName("\u5ba2\u6237\u6240\u6709\u4fdd\u5355");

                final List<SelectBean> selectBeanList = new ArrayList<>();
                selectBeanList.add(new SelectBean());
                selectBeanList.add(new SelectBean());
                selectBeanList.add(new SelectBean());
                selectBeanList.add(new SelectBean());
                selectBeanList.add(new SelectBean());
                listDialog.setBody(selectBeanList);
                listDialog.setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickLeft(Dialog dialog, Object body) {

                    }

                    @Override
                    public void clickRight(Dialog dialog, Object body) {

                        boolean equals = selectBeanList == body;
                        System.out.println(equals);
                    }
                });
                listDialog.show();
                break;
            case R.id.standard_service:
                // Asks for the top-level standard categories under parent "0". The 87004 reply
                // opens the picker using the title and flag set just below.
                mPolicyPresenter.getServiceType("0", "0", 87004);
                dialpgTitle = "\u8bf7\u9009\u62e9\u7eed\u8d39\u6807\u51c6\u670d\u52a1(\u5355\u9009)";
                dialpgServiceType = true;
                standAdapter = 1;
                break;

            case R.id.multi_select:
                // Same as above for value-added categories, using type "1".
                mPolicyPresenter.getServiceType("0", "1", 87004);
                dialpgTitle = "\u8bf7\u9009\u62e9\u589e\u503c\u670d\u52a1(\u591a\u9009)";
                dialpgServiceType = false;
                valueAdapter = 1;
                break;

            case R.id.service_mode:
                // The listener maps the top item to "0" and the middle item to "1", the same codes
                // the 87001 branch derives from the mode text.
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(this);
                chooseSexDialog.setTopView("\u4eb2\u8bbf");
                chooseSexDialog.setMiddleView("\u7535\u8bdd");
                chooseSexDialog.setCanceledOnTouchOutside(false);
                chooseSexDialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {

                    @Override
                    public void clickTop(String item) {
                        serviceMode = item;
                        tv_mode.setText(serviceMode);
                        serviceId = "0";
                    }

                    @Override
                    public void clickMiddle(String item) {
                        serviceMode = item;
                        tv_mode.setText(serviceMode);
                        serviceId = "1";
                    }

                    @Override
                    public void clickBottom() {

                    }
                });

                break;

            case R.id.submit:

                // At least one of the standard or value-added id strings must be nonempty, and a
                // mode code must be set. If either check fails, a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(standardContentId.toString()) && TextUtils.isEmpty(valueContentId.toString())) {
                    MyToast.show("\u670d\u52a1\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                if (TextUtils.isEmpty(serviceId)) {
                    MyToast.show("\u8bf7\u9009\u62e9\u670d\u52a1\u65b9\u5f0f");
                    return;
                }
                // The remark is sent exactly as typed, even when empty.
                String remark = et_remark.getText().toString();
                MyLogger.e("=========", remark);
                //保单号 服务历史编码 标准服务内容ID 增值服务内容ID 备注 服务方式
                mPolicyPresenter.updateService(strPolicyCode, serviceCode, standardContentId.toString(),
                        valueContentId.toString(), remark, serviceId, 87005);
                break;
        }
    }

    /**
     * Formats the current date with the default time zone as a four-digit year, month and day
     * joined by hyphens.
     */
    private String getTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor_ser_his;
    }

    @Override
    public void onNetOk(int code) {

    }


}
