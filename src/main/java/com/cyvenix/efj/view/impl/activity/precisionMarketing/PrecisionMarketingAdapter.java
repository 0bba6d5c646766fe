/*
 * Shows one card per customer in a RecyclerView: name, birthday, ID number, policy count and, when
 * a purchase-intention record exists, its score and three recommended risks. The adapter keeps the
 * list it was constructed with and changes it in place through setList and addList, then redraws
 * everything with notifyDataSetChanged. Tapping a card's detail area opens
 * PolicyListForCusActivity for that customer, using the agent code stored in SPUtils.
 */
package com.cyvenix.efj.view.impl.activity.precisionMarketing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.OldCustomerBeanJX;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.PolicyListForCusActivity;

import java.util.List;

/**
 * 精准营销：客户及购买意愿测算结果（评分、推荐险种），点击查看该客户的保单
 */
public class PrecisionMarketingAdapter extends RecyclerView.Adapter<PrecisionMarketingAdapter.MyViewHolder> {

    /**
     * This is the caller's own list, mutated in place by clear and addAll, so it must be
     * modifiable and the caller sees every change.
     */
    private List<OldCustomerBeanJX.DataBean> dataBeansJX;
    private Activity mActivity;

    public PrecisionMarketingAdapter(List<OldCustomerBeanJX.DataBean> dataBeansJX, Activity activity) {
        this.dataBeansJX = dataBeansJX;
        this.mActivity = activity;
    }

    /**
     * 设置新的list（下拉刷新）
     */
    public void setList(List<OldCustomerBeanJX.DataBean> dataBeans) {
        // Passing the adapter's own list only redraws it: clearing it first would also empty the
        // source before addAll, leaving nothing. A null list likewise only redraws.
        if (dataBeans == null || dataBeans == dataBeansJX) {
            notifyDataSetChanged();
            return;
        }
        dataBeansJX.clear();
        dataBeansJX.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * 增加新的list
     *
     * @param type "1" 加载更多（追加），其它为替换
     */
    public void addList(List<OldCustomerBeanJX.DataBean> dataBeans, String type) {
        if (dataBeans == null || dataBeans == dataBeansJX) {
            notifyDataSetChanged();
            return;
        }
        // Any type other than "1" replaces the data, so addList(list, "0") behaves like setList.
        if (!"1".equals(type)) {
            dataBeansJX.clear();
        }
        dataBeansJX.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_precision_marketing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OldCustomerBeanJX.DataBean bean = dataBeansJX.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getPolicyHolderName()) ? "-" : bean.getPolicyHolderName());
        String birthday = bean.getBirthday();
        // Only a 10-character birthday is reformatted, by fixed positions: 1990-05-12 becomes
        // 1990年05月12日. Anything else shows -.
        if (!TextUtils.isEmpty(birthday) && birthday.length() == 10) {
            holder.tv_birth.setText(birthday.substring(0, 4) + "年" + birthday.substring(5, 7) + "月" + birthday.substring(8, 10) + "日");
        } else {
            holder.tv_birth.setText("-");
        }
        holder.tv_idNo.setText(TextUtils.isEmpty(bean.getPolicyHolderIdCard()) ? "-" : bean.getPolicyHolderIdCard());
        // A non-empty count gets the 件 suffix, so 3 shows as 3件; an empty count shows - without
        // it.
        holder.tv_count.setText(TextUtils.isEmpty(bean.getPolicyNumber()) ? "-" : bean.getPolicyNumber() + "件");

        OldCustomerBeanJX.DataBean.PreciseSaleRecordVO vo = bean.getPreciseSaleRecordVO();
        // Holders are reused, so the block is hidden or shown on every bind rather than left as
        // the previous item set it.
        if (vo == null) {
            holder.ll_gmyy.setVisibility(View.GONE);
        } else {
            holder.ll_gmyy.setVisibility(View.VISIBLE);
            // An empty score shows 0, and an empty risk shows 无.
            holder.tv_grade.setText(TextUtils.isEmpty(vo.getScore()) ? "0" : vo.getScore());
            holder.tv_insurance1.setText(TextUtils.isEmpty(vo.getRisk1()) ? "无" : vo.getRisk1());
            holder.tv_insurance2.setText(TextUtils.isEmpty(vo.getRisk2()) ? "无" : vo.getRisk2());
            holder.tv_insurance3.setText(TextUtils.isEmpty(vo.getRisk3()) ? "无" : vo.getRisk3());
        }

        // Each bind sets a fresh listener that captures this row's final bean, replacing the one
        // left from the holder's previous item.
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PolicyListForCusActivity.class);
                // agentCode is read at click time, not at bind time, so it reflects the value
                // currently stored.
                intent.putExtra("agentCode", SPUtils.getString("agentCode", ""));
                intent.putExtra("idNo", String.valueOf(bean.getPolicyHolderIdCard()));
                intent.putExtra("name", String.valueOf(bean.getPolicyHolderName()));
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeansJX.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_birth;
        TextView tv_idNo;
        TextView tv_count;
        LinearLayout ll_gmyy;
        TextView tv_grade;
        TextView tv_insurance1;
        TextView tv_insurance2;
        TextView tv_insurance3;
        LinearLayout ll_detail;

        MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_birth = (TextView) view.findViewById(R.id.tv_birth);
            tv_idNo = (TextView) view.findViewById(R.id.tv_idNo);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            ll_gmyy = (LinearLayout) view.findViewById(R.id.ll_gmyy);
            tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            tv_insurance1 = (TextView) view.findViewById(R.id.tv_insurance1);
            tv_insurance2 = (TextView) view.findViewById(R.id.tv_insurance2);
            tv_insurance3 = (TextView) view.findViewById(R.id.tv_insurance3);
            ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        }
    }
}
