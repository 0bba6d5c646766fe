/*
 * Shows the details of the policies for a policy code passed in the fragment arguments, fetched
 * through PolicyPresenter and drawn into ll_policyDetail as one card per policy with one nested
 * row per product. initData reads the arguments and sends the first request. The pull-to-refresh
 * listener set in initView and a tap on the ll_service_his panel repeat it. onRequestDataSuccess
 * and onRequestDataFaild handle the outcome for action 87001. Results collect in policyBeanList,
 * which getPolicyDetail walks to rebuild the cards, and oldfy decides whether getoldPolicyDetail
 * or getPolicyDetail is called.
 */
package com.cyvenix.efj.view.impl.fragment.policy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.PolicyBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class PolicyInfoFragment extends BaseFragment {
    @BindView(R.id.ll_policyDetail)
    LinearLayout ll_policyDetail;
    @BindView(R.id.ll_service_his)
    LinearLayout ll_service_his;
    @BindView(R.id.tv_isno)
    TextView tv_isno;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.service_img)
    ImageView service_img;
    @BindView(R.id.service_text)
    TextView service_text;
    /**
     * Shown only by initData and dismissed by both response callbacks.
     */
    private LoadingDialog mLoadingDialog;
    private String TAG = "PolicyInfoFragment";
    private List<PolicyBean.DataBean> policyBeanList;
    /**
     * A single flag read by the sales-info toggle of every card, so a tap on any card flips it and
     * picks that card's next state from it.
     */
    private boolean isSalesInfo = true;
    private PolicyPresenter policyPresenter;
    private String policyCode = "";
    /**
     * Start and end values passed as the second and third request arguments; replaced by {0, 0}
     * when the arguments carry none on the oldornew "1" path.
     */
    private long[] time;
    private String oldornew;//是否是展业是一 非展业是0
    private String oldfy;//保单来源

    /**
     * A request is sent only when oldornew is "1" and oldfy is "2" (getPolicyDetail) or "1"
     * (getoldPolicyDetail); any other oldfy on that path sends nothing and shows no dialog. For
     * any other oldornew, tv_isno is shown and pull-to-refresh is turned off.
     */
    @Override
    public void initData() {
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog   = new LoadingDialog(getActivity());
        Bundle bundle = getArguments();
        policyCode = bundle.getString("policyCode");
        time = bundle.getLongArray("time");
        oldornew = bundle.getString("oldornew");
        oldfy  = bundle.getString("oldfy");
        if (oldornew.equals("1")){
            if (time==null){
                time = new long[]{0, 0};
            }
            if ("2".equals(oldfy)){
                // Every request carries action 87001, the value the response callbacks check
                // before acting.
                policyPresenter.getPolicyDetail(policyCode, time[0], time[1], 87001);
                mLoadingDialog.show();
            }else if ("1".equals(oldfy)){
                policyPresenter.getoldPolicyDetail(policyCode, time[0], time[1], 87001);
                mLoadingDialog.show();
            }

        }else {
            tv_isno.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Rebuilds ll_policyDetail from scratch on each call: it removes the existing cards, then
     * inflates one item_policy_detail view per entry in policyBeanList and fills it from that
     * entry's getters. Each product of the entry adds an item_policy_product row to that card's
     * policy_product container, and an empty list leaves ll_policyDetail empty.
     */
    private void getPolicyDetail() {
        ll_policyDetail.removeAllViews();
        for (int i = 0; i < policyBeanList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_policy_detail, null);
            // Inflating with a null parent drops the root layout params, so MATCH_PARENT params
            // are set explicitly before the card is added.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Map<String, String> m = new HashMap<>();
            m.put("M", "男");
            m.put("F", "女");
            ((TextView) view.findViewById(R.id.policy_code)).setText(policyBeanList.get(i).getPolicyCode());
            ((TextView) view.findViewById(R.id.policyYear)).setText(policyBeanList.get(i).getPolicyYear()  + "年");
            ((TextView) view.findViewById(R.id.policyStatus)).setText(policyBeanList.get(i).getPolicyFeeStatus());
            // The rejection block appears only when a reason exists and the fee status is not
            // "已确认"; a confirmed policy hides it even if a reason was sent.
            if (!TextUtils.isEmpty(policyBeanList.get(i).getRejectionReason())) {
                if (!TextUtils.isEmpty(policyBeanList.get(i).getPolicyFeeStatus())  && policyBeanList.get(i).getPolicyFeeStatus().equals("已确认")) {
                    view.findViewById(R.id.ll_rejectionReason).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.ll_rejectionReason).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.rejectionReason)).setText(policyBeanList.get(i).getRejectionReason());
                }
            } else {
                view.findViewById(R.id.ll_rejectionReason).setVisibility(View.GONE);
            }
            // The finish time is shown only for the "已确认" status; otherwise its view is hidden
            // rather than left blank.
            if (!TextUtils.isEmpty(policyBeanList.get(i).getPolicyFeeStatus()) && policyBeanList.get(i).getPolicyFeeStatus().equals("已确认")) {
                ((TextView) view.findViewById(R.id.finishTime)).setText(policyBeanList.get(i).getFinishTime());
            } else {
                view.findViewById(R.id.finishTime).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.customerName)).setText(policyBeanList.get(i).getCustomerName());
            ((TextView) view.findViewById(R.id.customerGender)).setText(policyBeanList.get(i).getCustomerGender());
            ((TextView) view.findViewById(R.id.issueAgentName)).setText(policyBeanList.get(i).getIssueAgentName());
            ((TextView) view.findViewById(R.id.issueAgentPhoneNum)).setText(policyBeanList.get(i).getIssueAgentPhoneNum());
            ((TextView) view.findViewById(R.id.issueAgentCode)).setText(policyBeanList.get(i).getIssueAgentCode());
            ((TextView) view.findViewById(R.id.groupChannelName)).setText(policyBeanList.get(i).getGroupChannelName());
            ((TextView) view.findViewById(R.id.deptChannelName)).setText(policyBeanList.get(i).getDeptChannelName());
            ((TextView) view.findViewById(R.id.companyName)).setText(policyBeanList.get(i).getCompanyName());
            ((TextView) view.findViewById(R.id.saleChannel)).setText(policyBeanList.get(i).getSaleChannel());
            ((TextView) view.findViewById(R.id.lastContact)).setText(TextUtils.isEmpty(policyBeanList.get(i).getLastContact()) ? "最近服务：--" : "最近服务：" + policyBeanList.get(i).getLastContact());


            ImageView img_sales_info= (ImageView) view.findViewById(R.id.img_sales_info);
            final LinearLayout sales_info = (LinearLayout) view.findViewById(R.id.sales_info);
            img_sales_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows or hides this card's sales_info section and swaps its icon, but the
                    // current state is taken from the shared isSalesInfo field, not from the card.
                    if (isSalesInfo) {
                        isSalesInfo = false;
                        sales_info.setVisibility(View.GONE);
                        img_sales_info.setImageResource(R.mipmap.btn_out);
                    } else {
                        isSalesInfo = true;
                        sales_info.setVisibility(View.VISIBLE);
                        img_sales_info.setImageResource(R.mipmap.btn_an);
                    }
                }
            });
            ImageView genderImg = view.findViewById(R.id.genderImg);
            // Gender text must equal "男" or "女" exactly; any other value, including null, leaves
            // the image as the layout sets it.
            if (policyBeanList.get(i).getCustomerGender() != null  && policyBeanList.get(i).getCustomerGender().equals("男")) {
                genderImg.setImageResource(R.mipmap.male);
            } else if (policyBeanList.get(i).getCustomerGender() != null  && policyBeanList.get(i).getCustomerGender().equals("女")) {
                genderImg.setImageResource(R.mipmap.female);
            }
            ((TextView) view.findViewById(R.id.customerBirthday)).setText(policyBeanList.get(i).getCustomerBirthday());
            ((TextView) view.findViewById(R.id.customerAddress)).setText("地址：" + policyBeanList.get(i).getCustomerAddress());
            ((TextView) view.findViewById(R.id.insuredCustomerName)).setText(policyBeanList.get(i).getInsuredCustomerName());
            ((TextView) view.findViewById(R.id.insuredCustomerGender)).setText(policyBeanList.get(i).getInsuredCustomerGender());
            ((TextView) view.findViewById(R.id.insuredCustomerBirthday)).setText(policyBeanList.get(i).getInsuredCustomerBirthday());
            LogUtil.e("名字--------->", policyBeanList.get(i).getInsuredCustomerName() + policyBeanList.get(i).getInsuredCustomerBirthday() + policyBeanList.get(i).getInsuredCustomerGender());
            // These keys are overwritten on every pass of the loop, so after a rebuild they hold
            // the insured name, birthday and gender of the last policy in the list.
            SPUtils.saveString("FullName", policyBeanList.get(i).getInsuredCustomerName());
            SPUtils.saveString("birthdaystr", policyBeanList.get(i).getInsuredCustomerBirthday());
            SPUtils.saveString("gender", policyBeanList.get(i).getInsuredCustomerGender());
            ImageView insuredGenderImg = view.findViewById(R.id.insuredCustomerGenderImg);
            if (policyBeanList.get(i).getInsuredCustomerGender() != null  && policyBeanList.get(i).getInsuredCustomerGender().equals("男")) {
                insuredGenderImg.setImageResource(R.mipmap.male);
            } else if (policyBeanList.get(i).getInsuredCustomerGender() != null  && policyBeanList.get(i).getInsuredCustomerGender().equals("女")) {
                insuredGenderImg.setImageResource(R.mipmap.female);
            }
            LinearLayout ll_poInfo = view.findViewById(R.id.policy_product);

            for (int j = 0; j < policyBeanList.get(i).getProduct().size(); j++) {
                View v_product = LayoutInflater.from(getActivity()).inflate(R.layout.item_policy_product, null);
                int width = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                // Row width comes from the screen width in pixels. With several products each row
                // is 80% wide with a 16 px right margin, e.g. 864 px on a 1080 px screen; a single
                // product gets 91%, 982 px on the same screen.
                if (policyBeanList.get(i).getProduct().size() > 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = (int) (width * 0.8);
                    layoutParams.setMargins(0, 0, 16, 0);
                    v_product.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = (int) (width * 0.91);
                    v_product.setLayoutParams(layoutParams);
                }
                ((TextView)v_product.findViewById(R.id.productAbbr)).setText(policyBeanList.get(i).getProduct().get(j).getProductAbbr());
                // A null fee shows as ￥0 instead of the text "null" that string concatenation
                // would produce.
                if(policyBeanList.get(i).getProduct().get(j).getFeeAmount()==null){
                    ((TextView)v_product.findViewById(R.id.feeAmount)).setText("￥" + 0);
                }else {
                    ((TextView)v_product.findViewById(R.id.feeAmount)).setText("￥" + policyBeanList.get(i).getProduct().get(j).getFeeAmount());
                }
                ((TextView)v_product.findViewById(R.id.validateDate)).setText(policyBeanList.get(i).getProduct().get(j).getInsuranceValidateDate());
                ((TextView)v_product.findViewById(R.id.dueTime)).setText(policyBeanList.get(i).getProduct().get(j).getDueTime());
                ((TextView)v_product.findViewById(R.id.internalId)).setText(policyBeanList.get(i).getProduct().get(j).getInternalId());
                ((TextView)v_product.findViewById(R.id.amount)).setText(policyBeanList.get(i).getProduct().get(j).getAmount() + "");
                ((TextView)v_product.findViewById(R.id.chargeYear)).setText(policyBeanList.get(i).getProduct().get(j).getChargeYear() + "");
                ((TextView)v_product.findViewById(R.id.liabilityState)).setText(policyBeanList.get(i).getProduct().get(j).getLiabilityState());

                TextView tv_insurancePeriod=(TextView)v_product.findViewById(R.id.insurancePeriod);
                String periodType = policyBeanList.get(i).getProduct().get(j).getPeriodType();
                String insurancePeriod = policyBeanList.get(i).getProduct().get(j).getInsurancePeriod();
                // periodType picks the unit appended to insurancePeriod, e.g. type "3" with period
                // "60" shows 60岁; a value outside "0" to "4" leaves the text as the layout set it.
                switch (periodType){
                    //无保险期间(0)
                    case "0":
                        tv_insurancePeriod.setText("--");
                        break;
                    //  如为终身，页面只显示终身，不显示保险期间(1)
                    case "1":
                        tv_insurancePeriod.setText("终身");
                        break;
                    case "2"://年
                        tv_insurancePeriod.setText(insurancePeriod + "年");
                        break;
                    case "3"://年龄
                        tv_insurancePeriod.setText(insurancePeriod + "岁");
                        break;
                    case "4"://月
                        tv_insurancePeriod.setText(insurancePeriod + "月");
                        break;
                }

                ll_poInfo.addView(v_product);
            }
            // Each product row goes into its card's container before the card itself is attached
            // to ll_policyDetail.
            ll_policyDetail.addView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy_info;
    }

    /**
     * The refresh listener clears policyBeanList before asking again, so the addAll in
     * onRequestDataSuccess replaces the shown data instead of appending to it. It checks only
     * whether oldfy is "1" and sends getPolicyDetail for any other value. It reads time, which
     * initData fills on the path where refresh stays enabled.
     */
    @Override
    protected void initView(View view) {
        policyBeanList = new ArrayList<>();
        policyPresenter = new PolicyPresenter(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (policyBeanList != null) {
                    policyBeanList.clear();
                }
                if ("1".equals(oldfy)) {
                    policyPresenter.getoldPolicyDetail(policyCode, time[0], time[1], 87001);
                } else {
                    policyPresenter.getPolicyDetail(policyCode, time[0], time[1], 87001);
                }
            }
        });
    }
    @Override
    public void onNetOk(int action) {
        super.onNetOk(action);
    }
    @Override
    public void onRequestDataSuccess(int action, String result) throws Exception {
        super.onRequestDataSuccess(action, result);
        MyLogger.d(TAG, result);
        // Only responses tagged 87001 are handled; the loading dialog and the refresh animation
        // are both ended before parsing, so neither keeps running whatever the payload says.
        if (action == 87001) {
            mLoadingDialog.dismiss();
            smartRefreshLayout.finishRefresh();
            PolicyBean policyBean = (PolicyBean) new PolicyBean().toBean(result);
            // A message equal to "保单号为空" shows tv_isno and leaves the list and cards untouched.
            if(policyBean.getMessage().equals("保单号为空")){
                tv_isno.setVisibility(View.VISIBLE);
            }else {
                tv_isno.setVisibility(View.GONE);
                // Cards are built only when data is non-empty and the success flag is set.
                // Otherwise the refresh layout is swapped for the ll_service_his panel with the
                // no-data image, and a tap on that panel retries.
                if (policyBean.getData().size() > 0 && policyBean.isSuccess()) {
                    policyBeanList.addAll(policyBean.getData());
                    getPolicyDetail();
                } else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    ll_service_his.setVisibility(View.VISIBLE);
                    service_img.setImageResource(R.mipmap.img_no_data);
                    service_text.setText("空空如也~");
                }
            }

        }
    }
    @Override
    public void onRequestDataFaild(int action, Throwable error) throws Exception {
        super.onRequestDataFaild(action, error);
        // On failure the refresh is finished as failed, and the same ll_service_his panel appears
        // with the no-network image and text, so one panel serves both the empty and the error
        // state.
        if (action == 87001) {
            mLoadingDialog.dismiss();
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.setVisibility(View.GONE);
            ll_service_his.setVisibility(View.VISIBLE);
            service_img.setImageResource(R.mipmap.img_no_internet);
            service_text.setText("网络跑到外太空去啦~");
        }
    }
    @OnClick({R.id.ll_service_his})
    public void onClick(View view) {
        // A tap on the panel hides it, shows the refresh layout again and repeats the request,
        // choosing between the two detail calls by oldfy as onRefresh does; unlike onRefresh it
        // neither clears policyBeanList nor shows the loading dialog.
        switch (view.getId()) {
            case R.id.ll_service_his:
                ll_service_his.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                if ("1".equals(oldfy)) {
                    policyPresenter.getoldPolicyDetail(policyCode, time[0], time[1], 87001);
                } else {
                    policyPresenter.getPolicyDetail(policyCode, time[0], time[1], 87001);
                }
                break;
        }
    }
}
