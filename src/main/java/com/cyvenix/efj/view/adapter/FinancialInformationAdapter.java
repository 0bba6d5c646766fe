/*
 * Fills one row per finance record with the bank name, account number, account holder and related
 * policy numbers. BaseQuickAdapter inflates item_financial_information and calls convert for each
 * record.
 */
package com.cyvenix.efj.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerFinanceBean;

import java.util.List;

/**
 * @describe : 财务信息适配器
 */
public class FinancialInformationAdapter extends BaseQuickAdapter<OldCustomerFinanceBean.DataBean, BaseViewHolder> {
    public FinancialInformationAdapter(List<OldCustomerFinanceBean.DataBean> data) {
        super(R.layout.item_financial_information, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldCustomerFinanceBean.DataBean item) {

        helper.setText(R.id.tv_bank, item.getBankName());
        helper.setText(R.id.tv_banknum, item.getBandAccount());
        helper.setText(R.id.tv_zhm, item.getFirstName());
        // Each policy code is followed by a newline, so codes "A" and "B" give "A\nB\n"; a null
        // list leaves the field empty.
        String polici = "";
        if (item.getPolicyCodeList() != null) {
            for (int j = 0; j < item.getPolicyCodeList().size(); j++) {
                polici += item.getPolicyCodeList().get(j) + "\n";
            }
        }
        helper.setText(R.id.tv_glbdh, polici);

    }
}
