/*
 * Shows a read-only list of clock-in records, each row with a status label, the clock time and the
 * point name, all read from the bean at that position. The list is held by reference, and
 * updateData swaps it and redraws every row.
 */
package com.cyvenix.efj.view.adapter.clockIn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;

import java.util.List;

public class ClockInRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClockInPointBean.DataBean> mDatas;

    public ClockInRecordAdapter(Context context,List<ClockInPointBean.DataBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clockin_record, parent, false);
        return new ClockInRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClockInRecViewHolder) {

            final ClockInRecViewHolder viewHolder = (ClockInRecViewHolder) holder;

            // A status of "1" picks the first label; any other value, null included, picks the
            // second without throwing.
            viewHolder.tv_zt.setText("1".equals(mDatas.get(position).getStatus()) ? "已打卡" : "未打卡");

            // Time and name are shown as the bean returns them, with no formatting.
            viewHolder.tv_sj.setText(mDatas.get(position).getClocktime());
            viewHolder.tv_wd.setText(mDatas.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Swaps the list reference rather than copying it, then rebinds all rows; later changes made
     * to the passed list only show after another notify.
     */
    public void updateData(List<ClockInPointBean.DataBean> datas){
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    class ClockInRecViewHolder extends RecyclerView.ViewHolder {
        TextView tv_zt;
        TextView tv_sj;
        TextView tv_wd;

        public ClockInRecViewHolder(View itemView) {
            super(itemView);
            tv_zt = itemView.findViewById(R.id.tv_zt);
            tv_sj = itemView.findViewById(R.id.tv_sj);
            tv_wd = itemView.findViewById(R.id.tv_wd);
        }
    }

}
