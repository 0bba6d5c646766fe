/*
 * Lists health-check records, showing each one's customer name, a status badge, gender, phone and
 * update time. Missing text fields fall back to "-" and unknown gender falls back to "未知". The
 * status code picks the badge text, its text colour and its background drawable together.
 * resetList copies new data into the list held since construction and redraws all rows. The last
 * row gets an extra bottom margin so that the list ends with a gap.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.HealthCheckBean;

import java.util.List;

public class HealthQueryRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter keeps this same list object for its lifetime; resetList changes its contents
     * rather than replacing it.
     */
    private List<HealthCheckBean.DataBean> mData;

    public HealthQueryRvAdapter(Context context, List<HealthCheckBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Empties the held list, then appends every element of data, so any caller that still holds
     * the list passed to the constructor sees the change.
     */
    public void resetList(List<HealthCheckBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_health_query_list, parent, false);
        ItemViewHolder h = new ItemViewHolder(view);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;

            String state = mData.get(position).getUsestatus();
            String customerName = mData.get(position).getRealname();
            String sex = mData.get(position).getGender();
            String phone = mData.get(position).getMobile();
            String date = mData.get(position).getUpdateTime();

            if (TextUtils.isEmpty(customerName)) {
                h.tv_hq_name.setText("-");
            } else {
                h.tv_hq_name.setText(customerName);
            }
            // An empty status and any code other than "1", "2" or "3" both give the "待领取" badge
            // with the same colour and background.
            if (TextUtils.isEmpty(state)) {
                h.tv_hq_state.setText("待领取");
                h.tv_hq_state.setTextColor(Color.parseColor("#DC3E3E"));
                h.tv_hq_state.setBackgroundResource(R.drawable.bg_hq_corner_left0);
            } else {
                if ("1".equals(state)) {
                    h.tv_hq_state.setText("已下单");
                    h.tv_hq_state.setTextColor(Color.parseColor("#F79833"));
                    h.tv_hq_state.setBackgroundResource(R.drawable.bg_hq_corner_left1);
                } else if ("2".equals(state)) {
                    h.tv_hq_state.setText("已预约");
                    h.tv_hq_state.setTextColor(Color.parseColor("#2590FD"));
                    h.tv_hq_state.setBackgroundResource(R.drawable.bg_hq_corner_left2);
                } else if ("3".equals(state)) {
                    h.tv_hq_state.setText("已出报告");
                    h.tv_hq_state.setTextColor(Color.parseColor("#329A68"));
                    h.tv_hq_state.setBackgroundResource(R.drawable.bg_hq_corner_left3);
                } else {
                    h.tv_hq_state.setText("待领取");
                    h.tv_hq_state.setTextColor(Color.parseColor("#DC3E3E"));
                    h.tv_hq_state.setBackgroundResource(R.drawable.bg_hq_corner_left0);
                }
            }
            if (TextUtils.isEmpty(sex)) {
                h.tv_hq_sex.setText("未知");
            } else {
                // Upper-casing makes the check case-insensitive, so "m" and "M" both show "男"; any
                // other value shows "未知".
                if ("M".equals(sex.toUpperCase())) {
                    h.tv_hq_sex.setText("男");
                } else if ("F".equals(sex.toUpperCase())) {
                    h.tv_hq_sex.setText("女");
                } else {
                    h.tv_hq_sex.setText("未知");
                }
            }
            if (TextUtils.isEmpty(phone)) {
                h.tv_hq_phone.setText("-");
            } else {
                h.tv_hq_phone.setText(phone);
            }
            if (TextUtils.isEmpty(date)) {
                h.tv_hq_date.setText("-");
            } else {
                h.tv_hq_date.setText(date);
            }

            // Both branches set the margin because a recycled view may still carry the margin of
            // an earlier last row. Example: 10 dp at a density of 3.0 gives a bottom margin of 30
            // px.
            if (position == mData.size() - 1) {
                // The cast requires ll_hq_root to be laid out directly in the RecyclerView, that
                // is, to be the item's root view.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) h.ll_hq_root.getLayoutParams();
                lp.bottomMargin = (int) (10 * mContext.getResources().getDisplayMetrics().density);
                h.ll_hq_root.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) h.ll_hq_root.getLayoutParams();
                lp.bottomMargin = 0;
                h.ll_hq_root.setLayoutParams(lp);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_hq_root;

        TextView tv_hq_name;
        TextView tv_hq_state;
        TextView tv_hq_sex;
        TextView tv_hq_phone;
        TextView tv_hq_date;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ll_hq_root = itemView.findViewById(R.id.ll_hq_root);

            tv_hq_name = itemView.findViewById(R.id.tv_hq_name);
            tv_hq_state = itemView.findViewById(R.id.tv_hq_state);
            tv_hq_sex = itemView.findViewById(R.id.tv_hq_sex);
            tv_hq_phone = itemView.findViewById(R.id.tv_hq_phone);
            tv_hq_date = itemView.findViewById(R.id.tv_hq_date);
        }
    }
}
