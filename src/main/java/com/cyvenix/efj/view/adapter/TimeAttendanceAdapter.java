/*
 * Shows the clock-in records of one selected day, turning each record's type code and
 * location-status code into labels and showing its time and address. setList swaps in another
 * day's records and redraws.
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
import com.cyvenix.efj.modle.AttendanceRecordBean;
import com.cyvenix.efj.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录：所选日期的打卡列表
 */
public class TimeAttendanceAdapter extends RecyclerView.Adapter<TimeAttendanceAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Never null: both the constructor and setList replace a null list with an empty one.
     */
    private List<AttendanceRecordBean.DataBean.ListBean> mList;

    public TimeAttendanceAdapter(Context context, List<AttendanceRecordBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<AttendanceRecordBean.DataBean.ListBean>() : list;
    }

    /**
     * 显示另一天的打卡（引用传入的列表，不复制）
     */
    public void setList(List<AttendanceRecordBean.DataBean.ListBean> list) {
        // Because the list is kept by reference, changes the caller makes to it are seen by this
        // adapter.
        this.mList = list == null ? new ArrayList<AttendanceRecordBean.DataBean.ListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_attendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AttendanceRecordBean.DataBean.ListBean bean = mList.get(position);
        // Codes "11" and "12" are the normal clock-in and clock-out, and "21" and "22" are the
        // same for work outside the office. Null or any other code falls back to the generic
        // clock-in label.
        String clockInType = bean.getClockInType();
        String typeName;
        if ("11".equals(clockInType)) {
            typeName = "上班打卡";
        } else if ("12".equals(clockInType)) {
            typeName = "下班打卡";
        } else if ("21".equals(clockInType)) {
            typeName = "公出上班";
        } else if ("22".equals(clockInType)) {
            typeName = "公出下班";
        } else {
            typeName = "打卡";
        }
        holder.tv_daka.setText(typeName);
        // A missing or empty time shows "-".
        holder.tv_time.setText(TextUtils.isEmpty(bean.getClockInTime()) ? "-" : bean.getClockInTime());

        String normal;
        // "1" means clocked in within the allowed range, "0" outside it and "2" an out-of-office
        // clock-in. Any other value, including null, sets empty text, so a recycled row does not
        // keep the previous label.
        if ("1".equals(bean.getClockInNormal())) {
            normal = "在范围内打卡";
        } else if ("0".equals(bean.getClockInNormal())) {
            normal = "未在范围内打卡";
        } else if ("2".equals(bean.getClockInNormal())) {
            normal = "公出打卡";
        } else {
            normal = "";
        }
        holder.tv_isdaka.setText(normal);
        holder.tv_address.setText(TimeUtil.addSpace(bean.getAddress()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_daka;
        TextView tv_time;
        TextView tv_isdaka;
        TextView tv_address;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_daka = (TextView) itemView.findViewById(R.id.tv_daka);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_isdaka = (TextView) itemView.findViewById(R.id.tv_isdaka);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
