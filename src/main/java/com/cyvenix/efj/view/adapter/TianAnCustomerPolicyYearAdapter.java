/*
 * Fills rows of a list of insurance entries through BaseQuickAdapter, which inflates
 * item_add_custom_policyyear for each item and calls convert to write the company, insurance type,
 * coverage and term into that row.
 */
package com.cyvenix.efj.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.IsOldCustomerBean;

import java.util.List;

public class TianAnCustomerPolicyYearAdapter extends BaseQuickAdapter<IsOldCustomerBean.DataBean.TianAnInsuranceBean, BaseViewHolder> {

    public TianAnCustomerPolicyYearAdapter(List<IsOldCustomerBean.DataBean.TianAnInsuranceBean> data) {
        super(R.layout.item_add_custom_policyyear, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IsOldCustomerBean.DataBean.TianAnInsuranceBean item) {
        helper.setText(R.id.companyName,item.getCompany());
        helper.setText(R.id.productAbbr,item.getInsurancetype());
        // The coverage gets a yuan sign in front, so a coverage of 50000 shows as "￥50000".
        helper.setText(R.id.amount,"￥"+item.getCoverage());
        // The term gets "年" (year) appended, so a time limit of 20 shows as "20年".
        helper.setText(R.id.policyYear,item.getTimelimit()+"年");
    }


}
