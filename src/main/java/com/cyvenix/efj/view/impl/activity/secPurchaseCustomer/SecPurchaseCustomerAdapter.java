/*
 * Feeds a RecyclerView with customer rows, each inflated from item_sec_purchase_customer and
 * filled from one DataBean. The adapter keeps a private copy of whatever list updateData is given.
 * onBindViewHolder writes each field with "-" for empty values and alternates two name-badge
 * styles by row position. Tapping a row starts SecPurchaseCustomerDetailActivity with that
 * record's fields as string extras.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.SecPurchaseCustomerBean;

import java.util.ArrayList;
import java.util.List;

public class SecPurchaseCustomerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This is an owned copy. Callers may clear or reassign their list afterwards without changing
     * what is shown until the next updateData.
     */
    private List<SecPurchaseCustomerBean.DataBean> mData = new ArrayList<>();

    public SecPurchaseCustomerAdapter(Context mContext, List<SecPurchaseCustomerBean.DataBean> dataBeans) {
        this.mContext = mContext;
        mData.clear();
        // The constructor copies like updateData but does not notify, since nothing is attached
        // yet. A null list would throw in addAll.
        mData.addAll(dataBeans);
    }

    public void updateData(List<SecPurchaseCustomerBean.DataBean> dataBeans){
        mData.clear();
        mData.addAll(dataBeans);
        // A full refresh redraws every visible row, which the alternating styles and first-row
        // divider rule both depend on.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sec_purchase_customer, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            SecPurchaseCustomerBean.DataBean dataBean = mData.get(position);


            // The first row hides its divider so no line sits above the top item. Rows are
            // recycled, so each branch must set visibility explicitly.
            if(position == 0){
                myHolder.view_divider.setVisibility(View.INVISIBLE);
            }else{
                myHolder.view_divider.setVisibility(View.VISIBLE);
            }


            // The style follows row position parity, not any record field. Rows 0 and 2 get the
            // first style and row 1 the second. A filtered list can therefore restyle the same
            // record.
            if(position % 2 == 0){
                //男生
                myHolder.view_first_name_bgcolor.setBackgroundResource(R.drawable.bg_sec_purchase_customer_firstname_male);

                myHolder.tv_firstname.setTextColor(Color.parseColor("#34A6F5"));

            }else{
                //女生
                myHolder.view_first_name_bgcolor.setBackgroundResource(R.drawable.bg_sec_purchase_customer_firstname_female);

                myHolder.tv_firstname.setTextColor(Color.parseColor("#FAAC36"));
            }


            // The badge shows the name's first char. The empty check runs first so substring never
            // sees an empty or null name.
            myHolder.tv_firstname.setText(TextUtils.isEmpty(dataBean.getName()) ? "-" : dataBean.getName().substring(0,1));
            myHolder.tv_name.setText(TextUtils.isEmpty(dataBean.getName()) ? "-" : dataBean.getName());
            myHolder.tv_sex.setText(TextUtils.isEmpty(dataBean.getSex()) ? "-" : dataBean.getSex());
            // The suffix is appended only when age is present, so a missing age shows just "-".
            myHolder.tv_age.setText(TextUtils.isEmpty(dataBean.getAge()) ? "-" : dataBean.getAge() + "岁");
            myHolder.tv_birthday.setText(TextUtils.isEmpty(dataBean.getBirthday()) ? "-" : dataBean.getBirthday());
            myHolder.tv_cusNo.setText(TextUtils.isEmpty(dataBean.getCustomerNo()) ? "-" : dataBean.getCustomerNo());
            myHolder.tv_issuetime.setText(TextUtils.isEmpty(dataBean.getIssuanceTime()) ? "-" : dataBean.getIssuanceTime());


            // A fresh listener is set on each bind so a recycled row opens the record it currently
            // shows, captured through dataBean.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SecPurchaseCustomerDetailActivity.class);
                    intent.putExtra("name",TextUtils.isEmpty(dataBean.getName()) ? "-" : dataBean.getName());
                    intent.putExtra("customerNo",TextUtils.isEmpty(dataBean.getCustomerNo()) ? "-" : dataBean.getCustomerNo());
                    intent.putExtra("recordId",TextUtils.isEmpty(dataBean.getRecordId()) ? "-" : dataBean.getRecordId());
                    intent.putExtra("sex",TextUtils.isEmpty(dataBean.getSex()) ? "-" : dataBean.getSex());
                    intent.putExtra("birthday",TextUtils.isEmpty(dataBean.getBirthday()) ? "-" : dataBean.getBirthday());
                    intent.putExtra("phone",TextUtils.isEmpty(dataBean.getPhone()) ? "-" : dataBean.getPhone());
                    intent.putExtra("contactAddress",TextUtils.isEmpty(dataBean.getContactAddress()) ? "-" : dataBean.getContactAddress());
                    intent.putExtra("issuanceTime",TextUtils.isEmpty(dataBean.getIssuanceTime()) ? "-" : dataBean.getIssuanceTime());
                    // Unlike the other extras, an empty remark is sent as an empty string rather
                    // than "-".
                    intent.putExtra("touchAndReachRemark",TextUtils.isEmpty(dataBean.getTouchAndReachRemark()) ? "" : dataBean.getTouchAndReachRemark());



                    mContext.startActivity(intent);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        View view_first_name_bgcolor;
        TextView tv_firstname;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_age;
        TextView tv_birthday;
        TextView tv_cusNo;
        TextView tv_issuetime;
        View view_divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the row fields through MyViewHolder_ViewBinding, once per
            // inflated row, before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }


}
