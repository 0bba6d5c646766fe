/*
 * Shows a list of message types, each row with the type's name and an unread count badge, and
 * reports taps to a listener by row index. The list passed in is kept by reference, and a null
 * list becomes an empty one; the adapter itself never adds to or removes from it.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MsgTypeCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类型选择（弹窗）：类型名称 + 未读数
 */
public class MsgTypeCountAdapter extends RecyclerView.Adapter<MsgTypeCountAdapter.TypeViewHolder> {

    /**
     * Never null after construction, so getItemCount and onBindViewHolder need no null check.
     */
    private List<MsgTypeCountBean.DataBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MsgTypeCountAdapter(List<MsgTypeCountBean.DataBean> data, Context context, OnItemClickListener listener) {
        this.mData = data == null ? new ArrayList<MsgTypeCountBean.DataBean>() : data;
        this.mContext = context;
        this.mOnItemClickListener = listener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_type_count, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        MsgTypeCountBean.DataBean bean = mData.get(position);
        holder.tv_type_name.setText(bean.getName() == null ? "" : bean.getName());
        String count = bean.getCount();
        // The badge is hidden for a null, empty or "0" count; otherwise the trimmed text is shown,
        // so " 3 " appears as "3". Because the check trims first, " 0 " is hidden too.
        if (TextUtils.isEmpty(count) || "0".equals(count.trim())) {
            holder.tv_type_count.setVisibility(View.GONE);
        } else {
            holder.tv_type_count.setVisibility(View.VISIBLE);
            holder.tv_type_count.setText(count.trim());
        }
        // The listener is set again on every bind. The position it reports is the index at bind
        // time, and with a null listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type_name;
        TextView tv_type_count;

        TypeViewHolder(View itemView) {
            super(itemView);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            tv_type_count = (TextView) itemView.findViewById(R.id.tv_type_count);
        }
    }
}
