/*
 * Binds each old-customer search result into an item_search_old_customer row, showing the full
 * name, the birthday string, and a gender label with a matching icon. BaseQuickAdapter inflates
 * the row and calls convert with the DataBean for each bound position.
 */
package com.cyvenix.efj.view.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.customer.SearchOldCustomer;

import java.util.List;

public class SearchOldAdapter extends BaseQuickAdapter<SearchOldCustomer.DataBean,BaseViewHolder> {

    public SearchOldAdapter(List<SearchOldCustomer.DataBean> data) {
        super(R.layout.item_search_old_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOldCustomer.DataBean item) {
        helper.setText(R.id.customer_name,item.getFullName());
        helper.setText(R.id.customer_birthday,item.getBirthDayStr());
        // Only the codes M and F set the gender text and icon. Any other value, null included,
        // sets neither view.
        String sex = item.getGender();
        if ("M".equals(sex)){
            helper.setText(R.id.tv_gender,"男");
            helper.setImageResource(R.id.img_gender,R.mipmap.male);
        }else if ("F".equals(sex)){
            helper.setText(R.id.tv_gender,"女");
            helper.setImageResource(R.id.img_gender,R.mipmap.female);
        }

    }
}
