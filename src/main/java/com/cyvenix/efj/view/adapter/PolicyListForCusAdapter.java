/*
 * Lists a customer's policies, each row showing product, status, policy code, insured person,
 * validity date and premium, with "-" in place of any empty value. addList either appends a page
 * or replaces the contents, always inside the same list object the adapter was built with, and
 * then redraws.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyListBeanJX;

import java.util.List;

/**
 * 客户的保单列表
 */
public class PolicyListForCusAdapter extends RecyclerView.Adapter<PolicyListForCusAdapter.MyViewHolder> {

    /**
     * Held by reference and changed in place by addList, so the caller's list changes along with
     * it.
     */
    private List<PolicyListBeanJX.DataBean> dataBeans;
    private Activity mActivity;

    public PolicyListForCusAdapter(List<PolicyListBeanJX.DataBean> dataBeans, Activity activity) {
        this.dataBeans = dataBeans;
        this.mActivity = activity;
    }

    /**
     * 增加新的list
     *
     * @param type "1" 加载更多（追加），其它为替换
     */
    public void addList(List<PolicyListBeanJX.DataBean> list, String type) {
        // If the adapter's own list were passed in, it would be cleared before being copied back
        // and end up empty, so that case and a null list only redraw.
        if (list == null || list == dataBeans) {
            notifyDataSetChanged();
            return;
        }
        // Any type other than "1", including null, replaces the contents; "1" appends the next
        // page after the existing rows.
        if (!"1".equals(type)) {
            dataBeans.clear();
        }
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_policy_list_for_cus, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PolicyListBeanJX.DataBean bean = dataBeans.get(position);
        holder.tv_product_name.setText(orLine(bean.getProductName()));
        holder.tv_policy_status.setText(orLine(bean.getPolicyStatus()));
        holder.tv_policy_code.setText(orLine(bean.getPolicyCode()));
        holder.tv_insured_name.setText(orLine(bean.getInsuredName()));
        holder.tv_validate_date.setText(orLine(bean.getValidateDate()));
        // The premium gets the yuan suffix only when present, so "1200" shows as "1200元"; an empty
        // premium shows just "-" with no suffix.
        holder.tv_prem.setText(TextUtils.isEmpty(bean.getPrem()) ? "-" : bean.getPrem() + "元");
    }

    /**
     * Shared placeholder rule for the text fields: null or empty gives "-", and any other value is
     * shown unchanged.
     */
    private static String orLine(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        TextView tv_policy_status;
        TextView tv_policy_code;
        TextView tv_insured_name;
        TextView tv_validate_date;
        TextView tv_prem;

        MyViewHolder(View view) {
            super(view);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_policy_status = (TextView) view.findViewById(R.id.tv_policy_status);
            tv_policy_code = (TextView) view.findViewById(R.id.tv_policy_code);
            tv_insured_name = (TextView) view.findViewById(R.id.tv_insured_name);
            tv_validate_date = (TextView) view.findViewById(R.id.tv_validate_date);
            tv_prem = (TextView) view.findViewById(R.id.tv_prem);
        }
    }
}
