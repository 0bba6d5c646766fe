/*
 * Fills each item_add_custom_policy row from a CustomerPolicyBean.DataBean with the company name,
 * the product abbreviation, the amount after a yuan sign, and the policy year followed by 年.
 */
package com.cyvenix.efj.view.adapter.policy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.CustomerPolicyBean;

import java.util.List;

public class CustomPolicyAdapter extends BaseQuickAdapter<CustomerPolicyBean.DataBean, BaseViewHolder> {

    public CustomPolicyAdapter(List<CustomerPolicyBean.DataBean> data) {
        super(R.layout.item_add_custom_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerPolicyBean.DataBean item) {
        helper.setText(R.id.companyName,item.getCompanyName());
        helper.setText(R.id.productAbbr,item.getProductAbbr());
        // For example, an amount of 5000 shows as ￥5000, and a policy year of 3 shows as 3年.
        helper.setText(R.id.amount,"￥"+item.getAmount());
        helper.setText(R.id.policyYear,item.getPolicyYear()+"年");
    }
}
