/*
 * Shows equity card numbers and activation status in a RecyclerView, one row per card. The adapter
 * keeps its own copy of the list, set in the constructor and replaced by updateData. Binding
 * treats the first row differently by hiding its view element.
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

public class CardListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The list is filled by copying, so passing a null list to the constructor or to updateData
     * throws from addAll.
     */
    private List<CardListBean.DataBean.CardInfo> mData = new ArrayList<>();

    public CardListAdapter(Context context, List<CardListBean.DataBean.CardInfo> cardInfos) {
        this.mContext = context;
        mData.clear();
        mData.addAll(cardInfos);
    }

    /*
     * 更新数据
     * */
    public void updateData(List<CardListBean.DataBean.CardInfo> cardInfos) {
        mData.clear();
        mData.addAll(cardInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_equity_cardlist_cardno, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's holder type is bound; any other holder is left untouched.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            CardListBean.DataBean.CardInfo cardInfo = mData.get(position);
            // Row 0 hides the view with INVISIBLE, which keeps its space so every row has the same
            // height. Every other row sets it visible again, because holders are recycled across
            // positions.
            if (position == 0) {
                myViewHolder.view.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.view.setVisibility(View.VISIBLE);
            }
            myViewHolder.tv_card_no.setText(cardInfo.getCardNo());
            // The status rule matches CardInfoListAdapter: exactly "Y" shows the activated text
            // and colour, and anything else, including null, shows the other text and colour.
            if ("Y".equals(cardInfo.getStatus())) {
                myViewHolder.tv_status.setText("已激活");
                myViewHolder.tv_status.setTextColor(Color.parseColor("#DD1A21"));
            } else {
                myViewHolder.tv_status.setText("未激活");
                myViewHolder.tv_status.setTextColor(Color.parseColor("#E49010"));
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_card_no)
        TextView tv_card_no;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
