/*
 * Renders clock-in records, one row per AttendanceBean.DataBean, with agent name and code, date,
 * time, punch kind, range status and address. During binding, two coded fields are mapped to fixed
 * labels, and the address goes through TimeUtil.addSpace before it is shown. The list from the
 * constructor is the backing list that setList and addList clear or extend in place.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AttendanceBean;
import com.cyvenix.efj.utils.TimeUtil;

import java.util.List;

public class AttendancePunchRecordAdapter extends RecyclerView.Adapter<AttendancePunchRecordAdapter.MyViewHolder>{
    private List<AttendanceBean.DataBean> listbean;
    private Activity mActivity;

    /**
     * An empty incoming list is ignored here, so the rows already shown stay in place instead of
     * being cleared.
     */
    public void setList(List<AttendanceBean.DataBean> listbean) {
        if (!listbean.isEmpty()) {
            this.listbean.clear();
            this.listbean.addAll(listbean);
            notifyDataSetChanged();

        }

    }
    /**
     * A load of "1" appends a page, and any other non-null value replaces the rows; empty pages
     * change nothing.
     */
    public void addList(List<AttendanceBean.DataBean> listbean, String load) {
        if (!listbean.isEmpty()) {
            if (load.equals("1")) {//loadmore
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            } else {
                this.listbean.clear();
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            }
        }
    }
    public AttendancePunchRecordAdapter(List<AttendanceBean.DataBean> listbean, Activity activity) {
        super();
        this.listbean = listbean;
        this.mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the activity_attendance_punch_record layout without attaching
        // to parent, so the RecyclerView can add it and apply its layout params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_attendance_punch_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(listbean.get(position).getAgentName());
        holder.tv_gh.setText(listbean.get(position).getAgentCode());
        holder.tv_date.setText(listbean.get(position).getClockInDate());
        holder.tv_time.setText(listbean.get(position).getClockInTime());
        // Type codes 11 and 12 are the regular start and end punches, and 21 and 22 are the
        // out-on-business pair. Any other code sets no text on tv_daka.
        if ("11".equals(listbean.get(position).getClockInType())) {
            holder.tv_daka.setText("上班打卡");
        } else if ("12".equals(listbean.get(position).getClockInType())) {
            holder.tv_daka.setText("下班打卡");
        } else if ("21".equals(listbean.get(position).getClockInType())) {
            holder.tv_daka.setText("公出上班");
        } else if ("22".equals(listbean.get(position).getClockInType())) {
            holder.tv_daka.setText("公出下班");
        }
        String type;
        // A normal flag of 1 means the punch was within range, 0 means outside range, and 2 means
        // an out-on-business punch. Any other value, including null, gives an empty status because
        // the literal is always the receiver of equals.
        if("1".equals(listbean.get(position).getClockInNormal())){
            type = "在范围内打卡";
        }else if("0".equals(listbean.get(position).getClockInNormal())){
            type = "未在范围内打卡";
        }else if("2".equals(listbean.get(position).getClockInNormal())){
            type = "公出打卡";
        }else {
            type = "";
        }
        String address = TimeUtil.addSpace(listbean.get(position).getAddress());
        holder.tv_address.setText(address);
        holder.tv_isdaka.setText(type);
    }

    @Override
    public int getItemCount() {
        return listbean.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_gh;
        TextView tv_date;
        TextView tv_time;
        TextView tv_daka;
        TextView tv_address;
        TextView tv_isdaka;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
