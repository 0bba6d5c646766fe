/*
 * Shows clock-in points in a RecyclerView, each row with a sequence number, a name and a checkbox
 * whose label and text color depend on whether the point's status equals "1". At most one row can
 * be checked at a time. The checked state is kept in the states map, keyed by the position as a
 * string, rather than in the views, so that recycled holders get the right state back on bind. A
 * click clears every entry, marks the clicked row if its box is now checked, passes the chosen
 * bean (or null) to the IChoosePointClickListener, and rebinds every row so the other boxes clear.
 */
package com.cyvenix.efj.view.adapter.clockIn;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.clockin.ClockInPointBean;

import java.util.HashMap;
import java.util.List;

public class ClockInPointAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClockInPointBean.DataBean> mDatas;
    private IChoosePointClickListener mClickListener;
    /**
     * Last bean reported as checked; it is set on a check but not reset when the box is unchecked.
     */
    private ClockInPointBean.DataBean checkedBean;
    /**
     * Position string to checked flag; after any click at most one entry is true.
     */
    private HashMap<String,Boolean> states = new HashMap<>();

    public ClockInPointAdapter(Context context,List<ClockInPointBean.DataBean> datas,IChoosePointClickListener clickListener) {
        this.context = context;
        this.mDatas = datas;
        this.mClickListener = clickListener;

    }

    /**
     * Replaces the list reference and redraws every row; states is not cleared, so a checked
     * position stays checked against the new list.
     */
    public void updateData(List<ClockInPointBean.DataBean> datas){
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clockin_point, parent, false);

        return new ClockInPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClockInPointViewHolder) {

            final ClockInPointViewHolder viewHolder = (ClockInPointViewHolder) holder;

            // Numbering starts at 1, so position 0 shows "1".
            viewHolder.tv_sn.setText(""+(position+1));

            viewHolder.tv_name.setText(mDatas.get(position).getName());

            // "1".equals keeps a null status from throwing; any status other than "1", null
            // included, picks the second label and color.
            viewHolder.checkbox.setText("1".equals(mDatas.get(position).getStatus()) ? "已打卡" : "未打卡");
            viewHolder.checkbox.setTextColor("1".equals(mDatas.get(position).getStatus()) ? Color.parseColor("#07c160") : Color.parseColor("#ee0a24"));

            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every known position is reset first, so a new check leaves only the clicked
                    // row true, and an uncheck leaves none.
                    for (String key: states.keySet()){
                        states.put(key,false);
                    }

                    // A CheckBox toggles before its click listener runs, so isChecked here is the
                    // new state.
                    if (viewHolder.checkbox.isChecked()){
                        states.put(String.valueOf(position),true);
                        checkedBean = mDatas.get(position);
                        mClickListener.getCheckedPointInfo(checkedBean);
                    }else {
                        mClickListener.getCheckedPointInfo(null);
                    }

                    // A full rebind reapplies states to every visible checkbox, which unchecks the
                    // row that was checked before.
                    notifyDataSetChanged();
                }
            });

            // Runs on every bind because a recycled checkbox may still show another row's state; a
            // position seen for the first time is stored as false so the reset loop covers it
            // later.
            if (states.get(String.valueOf(position)) == null ||
                    states.get(String.valueOf(position)) == false) {

                states.put(String.valueOf(position), false);
                viewHolder.checkbox.setChecked(false);

            } else {
                viewHolder.checkbox.setChecked(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class ClockInPointViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sn;
        TextView tv_name;
        CheckBox checkbox;

        public ClockInPointViewHolder(View itemView) {
            super(itemView);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_name = itemView.findViewById(R.id.tv_name);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Receives the checked point, or null when the user unchecks the box.
     */
    public interface IChoosePointClickListener{
        void getCheckedPointInfo(ClockInPointBean.DataBean bean);
    }
}
