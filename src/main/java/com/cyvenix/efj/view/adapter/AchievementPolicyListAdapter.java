/*
 * Shows one row per PolicyListBean.DataBean with product name, policy code, customer name and
 * issue date. The list given to the constructor is kept as the backing list. setList and addList
 * clear or extend that list in place and then redraw every row. Tapping a row's detail view opens
 * PolicyDetailsActivity for that row's policy code.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.achievement.PolicyListBean;
import com.cyvenix.efj.view.impl.activity.achievement.PolicyDetailsActivity;

import java.util.List;

/**
 * @Description: 保单清单adapter
 */

public class AchievementPolicyListAdapter extends RecyclerView.Adapter<AchievementPolicyListAdapter.MyViewHolder> {
    /**
     * This is the caller's own list object, and setList and addList mutate it rather than
     * replacing the reference.
     */
    private List<PolicyListBean.DataBean> listbean;
    private Activity mActivity;

    /**
     * The redraw is skipped only when both the current and the new list are empty, so an empty
     * result still clears rows that are showing.
     */
    public void setList(List<PolicyListBean.DataBean> listbean) {
        if (!this.listbean.isEmpty() || !listbean.isEmpty()) {
            this.listbean.clear();
            this.listbean.addAll(listbean);
            notifyDataSetChanged();

        }

    }

    /**
     * An empty incoming list changes nothing. load must be non-null: "1" appends a page, and any
     * other value replaces all rows.
     */
    public void addList(List<PolicyListBean.DataBean> listbean, String load) {
        if (!listbean.isEmpty()) {
            if (load.equals("1")) {//loadmore
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            } else {
                this.listbean.clear();
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            }
        }
    }

    public AchievementPolicyListAdapter(List<PolicyListBean.DataBean> listbean, Activity activity) {
        super();
        this.listbean = listbean;
        this.mActivity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_achievement_policy_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // TextUtils.isEmpty covers both null and "", so a missing field shows as "-".
        holder.tv_insure.setText(TextUtils.isEmpty(listbean.get(position).getProductName()) ? "-" : listbean.get(position).getProductName());
        holder.tv_policyId.setText(TextUtils.isEmpty(listbean.get(position).getPolicyCode()) ? "-" : listbean.get(position).getPolicyCode());
        holder.tv_applicantName.setText(TextUtils.isEmpty(listbean.get(position).getCustomerName()) ? "-" : listbean.get(position).getCustomerName());
        holder.tv_date.setText(!TextUtils.isEmpty(String.valueOf(listbean.get(position).getIssueDate())) ? String.valueOf(listbean.get(position).getIssueDate()) : "-");
        //点击查看详情
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the row at the position captured when this holder was bound and
                // passes its policy code under the key policyCode.
                Intent i = new Intent(mActivity, PolicyDetailsActivity.class);
                i.putExtra("policyCode", listbean.get(position).getPolicyCode());
                mActivity.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return listbean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_insure;
        TextView tv_detail;
        TextView tv_policyId;
        TextView tv_applicantName;
        TextView tv_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
