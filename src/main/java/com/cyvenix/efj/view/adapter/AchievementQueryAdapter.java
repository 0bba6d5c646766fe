/*
 * Lists one summary row per agent from PolicyListGroupBean.DataBean, showing group name, agent
 * name, written premiums and written policy count. The year, month and period given to the
 * constructor are kept for the adapter's whole life. Together with the tapped row's agent code,
 * they are forwarded to PolicyListActivity, so that screen lists the same period's policies for
 * one agent. Rows are refreshed in place through setList and addList, which mutate the list passed
 * to the constructor.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.achievement.PolicyListGroupBean;
import com.cyvenix.efj.view.impl.activity.achievement.PolicyListActivity;

import java.util.List;

/**
 * @Description: 业绩查询上部分列表
 */

public class AchievementQueryAdapter extends RecyclerView.Adapter<AchievementQueryAdapter.MyViewHolder> {
    /**
     * The query period is fixed at construction because there is no setter, so a different period
     * needs a new adapter.
     */
    private String year;
    private String month;
    private String period;
    private List<PolicyListGroupBean.DataBean> listbean;
    private Activity mActivity;

    /**
     * The list is cleared and refilled even when the new list is empty, as long as rows are
     * currently shown; only an empty-to-empty call skips the redraw.
     */
    public void setList(List<PolicyListGroupBean.DataBean> listbean) {
        if (!this.listbean.isEmpty() || !listbean.isEmpty()) {
            this.listbean.clear();
            this.listbean.addAll(listbean);
            notifyDataSetChanged();

        }

    }

    /**
     * Empty pages are ignored. "1" appends, any other non-null value replaces, and a null load
     * throws NullPointerException.
     */
    public void addList(List<PolicyListGroupBean.DataBean> listbean, String load) {
        if (!listbean.isEmpty()) {
            if (load.equals("1")) {
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            } else {
                this.listbean.clear();
                this.listbean.addAll(listbean);
                notifyDataSetChanged();
            }

        }
    }

    public AchievementQueryAdapter(List<PolicyListGroupBean.DataBean> listbean,String year, String month, String period,Activity activity) {
        super();
        this.listbean = listbean;
        this.mActivity = activity;
        this.year=year;
        this.month=month;
        this.period=period;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_achievement_query, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_yyz.setText(TextUtils.isEmpty(listbean.get(position).getGroupName()) ? "-" : listbean.get(position).getGroupName());
        holder.tv_yxy.setText(TextUtils.isEmpty(listbean.get(position).getAgentName()) ? "-" : listbean.get(position).getAgentName());
        // Unit suffixes are added only to values that are present: premiums "1200" show as
        // "1200元", while an empty premium shows "-".
        holder.tv_cbbb.setText(TextUtils.isEmpty(listbean.get(position).getWrittenPremiums()) ? "-" :listbean.get(position).getWrittenPremiums()+"元");
        holder.tv_cbjs.setText(!TextUtils.isEmpty(String.valueOf(listbean.get(position).getWrittenNumber())) ? listbean.get(position).getWrittenNumber()+"件" : "-");
        //点击业务员查看保单详情列表
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The list screen is started with the extras saleCode, year, month and period. The
              // agent code comes from the row at the position captured when this holder was bound.
              Intent i=new Intent(mActivity, PolicyListActivity.class);
              i.putExtra("saleCode",listbean.get(position).getAgentCode());
              i.putExtra("year",year);
              i.putExtra("month",month);
              i.putExtra("period",period);
                mActivity.startActivity(i);

            }
        });

    }


    @Override
    public int getItemCount() {
        return listbean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_content;
        TextView tv_yyz;
        TextView tv_yxy;
        TextView tv_cbbb;
        TextView tv_cbjs;
        TextView tv_xq;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
