/*
 * Shows a list of service history records in a RecyclerView, one row each with customer name,
 * policy code, service type, remark, creation time and the joined service content names. Tapping a
 * row opens the policy detail screen. The adapter keeps a reference to the list handed to its
 * constructor, so setList and addList change the caller's list in place before calling
 * notifyDataSetChanged.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.ServiceHistoryBean;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;

import java.util.List;

public class ServiceRecordQueryAdapter extends RecyclerView.Adapter<ServiceRecordQueryAdapter.MyViewHolder> {
    private List<ServiceHistoryBean.DataBean> listbean;
    private String substring="";
    private Activity mActivity;

    /**
     * Replaces all rows with the given list; does nothing only when both the current and the new
     * list are empty.
     */
    public void setList(List<ServiceHistoryBean.DataBean> list ) {
        if (!listbean.isEmpty() || !list.isEmpty()) {
            listbean.clear();
            listbean.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * An empty list is ignored. When pageNum is "1" the rows are appended; any other value clears
     * the current rows first and then adds the new ones.
     */
    public void addList(List<ServiceHistoryBean.DataBean> list,String pageNum ) {
        if (!list.isEmpty()) {
            if (pageNum.equals("1")) {//加载更多
                listbean.addAll(list);
                notifyDataSetChanged();
            }else {
                listbean.clear();
                listbean.addAll(list);
                notifyDataSetChanged();
            }
        }
    }
    public ServiceRecordQueryAdapter(List<ServiceHistoryBean.DataBean> listbean, Activity mActivity) {
        this.listbean = listbean;
        this.mActivity= mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_servicerecord_query, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * The content names from getStandardContents come first, then those from getAddedContents,
     * each followed by a comma; a null list adds nothing.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.customer_name.setText(listbean.get(position).getCustomerName());
        holder.policy_code.setText(listbean.get(position).getPolicyCode());
        holder.service_type.setText(listbean.get(position).getServiceType());
        holder.service_note.setText(listbean.get(position).getRemark());
        //处理日期
        holder.service_time.setText(String.valueOf(listbean.get(position).getGmtCreateStr()));
        StringBuilder strbder = new StringBuilder();
        StringBuilder strbder2 = new StringBuilder();
        if(listbean.get(position).getStandardContents()!=null) {
            for (int i=0;i<listbean.get(position).getStandardContents().size();i++) {
                strbder .append(listbean.get(position).getStandardContents().get(i).getServiceContentName()).append(",");
            }
        }
        if(listbean.get(position).getAddedContents()!=null) {
            for (int i=0;i<listbean.get(position).getAddedContents().size();i++) {
                strbder2 .append(listbean.get(position).getAddedContents().get(i).getServiceContentName()).append(",");
            }
        }
        // Drops the last trailing comma, so standard ["A","B"] and added ["C"] build "A,B,C," and
        // show "A,B,C"; with no names the text is empty.
        String s = strbder.toString() + strbder2.toString();
        if(s.length()>0) {
            // The substring field is overwritten on every bind, so it only holds the text of the
            // row bound most recently.
            substring = s.substring(0, s.length() - 1);
        }else {
            substring=s;
        }
        holder.service_content.setText(substring);

        // The listener reads listbean at click time using the bound position, so it uses whatever
        // record sits at that index when tapped.
        holder.ll_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转保单详情
                Intent intent = new Intent(mActivity, PolicyDetailActivity.class);
                intent.putExtra("policyCode", listbean.get(position).getPolicyCode());
                intent.putExtra("customerId", listbean.get(position).getCustomerId());
                intent.putExtra("fullName", listbean.get(position).getCustomerName());
                intent.putExtra("type", "3");
                String customerType = listbean.get(position).getCustomerType();
                // oldornew is "3" when customerType is "3"; otherwise a customerId of 10 or more
                // characters (e.g. "1234567890") gives "2", and a shorter one gives "1".
                if (customerType!=null&&"3".equals(customerType)){
                    intent.putExtra("oldornew", "3");
                }else {
                    String customerId = listbean.get(position).getCustomerId();
                    if (customerId.length()>=10){
                        intent.putExtra("oldornew", "2");
                    }else {
                        intent.putExtra("oldornew", "1");
                    }
                }
                // The "oldfy" preference is saved as "1" before the detail screen is started.
                SPUtils.saveString("oldfy", "1");
                mActivity.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listbean.size();
    }


    /**
     * ButterKnife fills each annotated field from the inflated row, so item_servicerecord_query
     * must contain every bound id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_name)
        TextView customer_name;
        @BindView(R.id.policy_code)
        TextView policy_code;
        @BindView(R.id.service_type)
        TextView service_type;
        @BindView(R.id.service_note)
        TextView service_note;
        @BindView(R.id.service_time)
        TextView service_time;
        @BindView(R.id.service_content)
        TextView service_content;
        @BindView(R.id.ll_service1)
        LinearLayout ll_service1;



        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
