/*
 * Shows a paged list of report rows, each with a customer name, a time string and three risk
 * icons, and adds one footer row once every record has been loaded. The caller supplies the
 * records, the total on offer and a height in pixels. canLoadMore and getItemCount both compare
 * the loaded count with that total, so resetData, addData and remove must keep the two in step.
 * Long presses go to the listener given to setOnRecyclerViewItemClickListener, which must be set
 * before any row is long-pressed.
 */
package com.cyvenix.efj.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.PolicyMedicalListBea;
import com.cyvenix.efj.view.adapter.holder.BottomHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryReportAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed to the constructor or resetData itself, not a copy, so addData and
     * remove also change the caller's list.
     */
    private List<PolicyMedicalListBea.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Total number of records available; compared with mData.size() to decide whether more pages
     * exist and whether the footer row is added.
     */
    private int mTotals;
    /**
     * Height in pixels that the rows must fill before the footer is made visible.
     */
    private int mHeight;
    /**
     * Most recently inflated body row, read only for its height in the footer check; it stays null
     * until a body row is created.
     */
    private View mView;

    public HistoryReportAdapter(List<PolicyMedicalListBea.DataBean> data, int Totals, int height) {
        mData = data;
        mTotals = Totals;
        mHeight = height;
    }

    //是否还有更多数据可加载
    public boolean canLoadMore() {
        return mTotals != mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last record can only be the footer, which getItemCount adds once
        // every record is loaded.
        if (position < mData.size()) {
            //内容
            return 1;
        }else{
            //底部
            return 2;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_report, parent, false);
                return new BodyHolder(mView);
            case 2:
                return BottomHolder.getHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int fposition) {
        if (getItemViewType(fposition) == 1) {
            final BodyHolder mholder = (BodyHolder) holder;
            final PolicyMedicalListBea.DataBean dataBean = mData.get(fposition);
            mholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads the current position rather than the bind-time one, because remove
                    // uses notifyItemRemoved, which shifts later rows without rebinding them;
                    // NO_POSITION means the row is already leaving the list.
                    int position = mholder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click afterwards.
                    onRecyclerViewItemClickListener.onLongClick(dataBean.customerId, position);
                    return false;
                }
            });
            mholder.mTvName.setText(dataBean.customerName);
            mholder.mTvTime.setText(dataBean.gmtCreateStr);
            //未知等级按高风险显示
            int risk1 = R.drawable.icon_gao;
            // Each level letter picks an icon: L gives icon_di, M gives icon_zong and H gives
            // icon_gao. For example, riskHealth "M" shows icon_zong; the finance and travel
            // switches below use the same mapping.
            switch (dataBean.riskHealth) {
                case "L":
                    risk1 = R.drawable.icon_di;
                    break;
                case "M":
                    risk1 = R.drawable.icon_zong;
                    break;
                case "H":
                    risk1 = R.drawable.icon_gao;
                    break;
            }
            int risk2 = R.drawable.icon_gao;

            switch (dataBean.riskFinance) {
                case "L":
                    risk2 = R.drawable.icon_di;
                    break;
                case "M":
                    risk2 = R.drawable.icon_zong;
                    break;
                case "H":
                    risk2 = R.drawable.icon_gao;
                    break;
            }
            int risk3 = R.drawable.icon_gao;

            switch (dataBean.riskTravel) {
                case "L":
                    risk3 = R.drawable.icon_di;
                    break;
                case "M":
                    risk3 = R.drawable.icon_zong;
                    break;
                case "H":
                    risk3 = R.drawable.icon_gao;
                    break;
            }

            mholder.mImgBody1.setImageResource(risk1);
            mholder.mImgBody2.setImageResource(risk2);
            mholder.mImgBody3.setImageResource(risk3);
        } else {
            BottomHolder mholder = (BottomHolder) holder;
            // Worked example: with mHeight 1000 and rows 120 high, 9 records (1080) show the
            // footer and 8 records (960) hide it. Before the first row is laid out its height
            // reads 0, so the footer stays hidden for any positive mHeight.
            if (mData.size() != 0) {
                //列表内容占满一屏时才显示底部
                if (mView != null && mHeight <= mView.getHeight() * mData.size()) {
                    mholder.mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mholder.mLlBottom.setVisibility(View.GONE);
                }
            } else {
                mholder.mLlBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer row is added only when every record is loaded. For example, 20 of 50 loaded
        // gives a count of 20, and 50 of 50 gives 51.
        if (mData.size() == mTotals) {
            return mTotals + 1;
        }
        return mData.size();
    }

    //刷新
    public void resetData(List<PolicyMedicalListBea.DataBean> data, int Totals, int height) {
        // Replaces the list reference without copying it; the new total and height take effect on
        // the rebind that notifyDataSetChanged triggers.
        this.mData = data;
        mTotals = Totals;
        mHeight = height;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<PolicyMedicalListBea.DataBean> data) {
        // Appends to the current list without changing mTotals; once the size reaches the total,
        // getItemCount adds the footer row.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    static class BodyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTime;
        ImageView mImgBody1;
        ImageView mImgBody2;
        ImageView mImgBody3;

        BodyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Measuring with 0, 0 (MeasureSpec.UNSPECIFIED) gives the name view's natural width,
            // which then replaces the width set in the layout.
            mTvName.measure(0, 0);
            int mTvNameWidth = mTvName.getMeasuredWidth();
            ViewGroup.LayoutParams para = mTvName.getLayoutParams();
            para.width = mTvNameWidth;
            mTvName.setLayoutParams(para);
        }
    }


    public interface OnItemClickListener {
        /**
         * Receives the record's customerId and the row's current adapter position.
         */
        void onLongClick(String customerId, int position);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    public void remove(int position) {
        // Decrementing the total keeps mData.size() equal to mTotals when all records were loaded,
        // so the footer row stays and canLoadMore stays false.
        mData.remove(position);
        mTotals--;
        this.notifyItemRemoved(position);
    }


}
