/*
 * Shows equity card entries in a RecyclerView, one row per card. Each row holds the card number,
 * activation status, customer name, gender, mobile, and the getLoginTimes and getLoginTime values.
 * The adapter keeps its own copy of the list, filled by the constructor and replaced by
 * updateData. Each bind reads the entry at the row's position from that copy.
 */
package com.cyvenix.efj.modle.equityCard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

public class CardInfoListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is an owned copy, so later changes to the caller's list do not reach the adapter until
     * updateData is called again.
     */
    private List<CardListBean.DataBean.CardInfo> mData = new ArrayList<>();

    public CardInfoListAdapter(Context context, List<CardListBean.DataBean.CardInfo> data) {
        this.mContext = context;
        mData.clear();
        mData.addAll(data);
    }

    /*
     * 更新数据
     * */
    public void updateData(List<CardListBean.DataBean.CardInfo> data) {
        mData.clear();
        mData.addAll(data);
        // The whole list is replaced, so a full refresh is signalled instead of per-item changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_equity_cardlist_cardinfo, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CardListBean.DataBean.CardInfo cardInfo = mData.get(position);
        myViewHolder.tv_card_no.setText(cardInfo.getCardNo());
        // Only a status of exactly "Y" counts as activated; null or any other value falls to the
        // not-activated text and colour. Both branches set the colour, since a recycled holder
        // keeps the previous row's.
        if ("Y".equals(cardInfo.getStatus())) {
            myViewHolder.tv_status.setText("已激活");
            myViewHolder.tv_status.setTextColor(Color.parseColor("#DD1A21"));
        } else {
            myViewHolder.tv_status.setText("未激活");
            myViewHolder.tv_status.setTextColor(Color.parseColor("#E49010"));
        }
        myViewHolder.tv_name.setText(cardInfo.getCustomerName());
        myViewHolder.tv_gender.setText(cardInfo.getGender());
        myViewHolder.tv_phone.setText(cardInfo.getMobile());
        myViewHolder.tv_num.setText(cardInfo.getLoginTimes());
        myViewHolder.tv_last_time.setText(cardInfo.getLoginTime());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_no)
        TextView tv_card_no;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_gender)
        TextView tv_gender;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_last_time)
        TextView tv_last_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
