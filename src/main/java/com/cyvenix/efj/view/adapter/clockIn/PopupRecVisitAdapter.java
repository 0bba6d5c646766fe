/*
 * Fills a popup list with visit records, showing each record's time, customer name, customer phone
 * and whether it has an image. The list is taken by reference at construction, and each row is
 * bound straight from the bean at its position.
 */
package com.cyvenix.efj.view.adapter.clockIn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInVisitBean;

import java.util.List;

public class PopupRecVisitAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClockInVisitBean.DataBean> mDatas;

    public PopupRecVisitAdapter(Context context, List<ClockInVisitBean.DataBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clockin_visit_rec, parent, false);
        return new ClockInRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClockInRecViewHolder) {

            final ClockInRecViewHolder viewHolder = (ClockInRecViewHolder) holder;

            // Time, name and phone are shown as the bean returns them, with no formatting.
            viewHolder.tv_pypsj.setText(mDatas.get(position).getTime());
            viewHolder.tv_khxm.setText(mDatas.get(position).getCname());
            viewHolder.tv_khsj.setText(mDatas.get(position).getCphone());
            // Reads the hasImage field directly rather than through a getter; only the exact
            // string "1" picks the first label, and null or any other value picks the second.
            viewHolder.tv_sfsctp.setText("1".equals(mDatas.get(position).hasImage) ? "是" : "否");

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Holds the four text views looked up once per inflated row, so binding does no view lookups.
     */
    class ClockInRecViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pypsj;
        TextView tv_khxm;
        TextView tv_khsj;
        TextView tv_sfsctp;

        public ClockInRecViewHolder(View itemView) {
            super(itemView);
            tv_pypsj = itemView.findViewById(R.id.tv_pypsj);
            tv_khxm = itemView.findViewById(R.id.tv_khxm);
            tv_khsj = itemView.findViewById(R.id.tv_khsj);
            tv_sfsctp = itemView.findViewById(R.id.tv_sfsctp);
        }
    }


}
