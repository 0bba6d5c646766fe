/*
 * Fills a popup list with clock-in records, showing each record's clock time, a visit type label,
 * the point name and whether an image URL is present. The list is kept from construction with no
 * method to replace it, and each bind reads the bean at that position directly.
 */
package com.cyvenix.efj.view.adapter.clockIn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;

import java.util.List;

public class PopupRecAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClockInPointBean.DataBean> mDatas;

    public PopupRecAdapter(Context context,List<ClockInPointBean.DataBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clockin_rec, parent, false);
        return new ClockInRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClockInRecViewHolder) {

            final ClockInRecViewHolder viewHolder = (ClockInRecViewHolder) holder;

            viewHolder.tv_dksj.setText(mDatas.get(position).getClockTime());
            // A relatype of "1" picks the first label; any other value, null included, picks the
            // second, so only two types can ever appear.
            viewHolder.tv_dklx.setText("1".equals(mDatas.get(position).getRelatype()) ? "拜访开始" : "拜访结束");
            viewHolder.tv_dkwd.setText(mDatas.get(position).getName());
            // TextUtils.isEmpty is true for both null and a zero-length URL, either of which picks
            // the first label; any other URL picks the second.
            viewHolder.tv_sfsctp.setText(TextUtils.isEmpty(mDatas.get(position).getImageurl())?"否":"是");

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class ClockInRecViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dksj;
        TextView tv_dklx;
        TextView tv_dkwd;
        TextView tv_sfsctp;

        public ClockInRecViewHolder(View itemView) {
            super(itemView);
            tv_dksj = itemView.findViewById(R.id.tv_dksj);
            tv_dklx = itemView.findViewById(R.id.tv_dklx);
            tv_dkwd = itemView.findViewById(R.id.tv_dkwd);
            tv_sfsctp = itemView.findViewById(R.id.tv_sfsctp);
        }
    }


}
