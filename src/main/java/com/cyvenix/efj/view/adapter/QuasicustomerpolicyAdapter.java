/*
 * Binds each policy record to one row of the item_quasicustomer_policy layout, filling four text
 * views with the company, insurance type, coverage and time limit.
 */
package com.cyvenix.efj.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.QueryCustomerOtherBxBean;

import java.util.List;

public class QuasicustomerpolicyAdapter extends BaseQuickAdapter<QueryCustomerOtherBxBean.DataBean, BaseViewHolder> {

    public QuasicustomerpolicyAdapter(List<QueryCustomerOtherBxBean.DataBean> data) {
        super(R.layout.item_quasicustomer_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCustomerOtherBxBean.DataBean item) {
        helper.setText(R.id.companyName,item.getCompany());
        // The other three fields go through String.valueOf so that each text view receives a
        // string, whatever type the getter returns.
        helper.setText(R.id.productAbbr,String.valueOf(item.getInsurancetype()));
        helper.setText(R.id.amount,String.valueOf(item.getCoverage()));
        helper.setText(R.id.policyYear,String.valueOf(item.getTimelimit()));
    }
}
