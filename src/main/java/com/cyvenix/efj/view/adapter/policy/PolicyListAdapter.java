/*
 * Renders each customer policy row with its code, issue date and an access note, then fills a
 * nested LinearLayout with one sub-row per product on that policy. The nested rows are cleared and
 * re-inflated on every bind. Each product's status text and colour come from its liability state.
 */
package com.cyvenix.efj.view.adapter.policy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.PolicyListBean;

import java.util.List;

public class PolicyListAdapter extends BaseQuickAdapter<PolicyListBean.DataBean, BaseViewHolder> {

    public PolicyListAdapter(List<PolicyListBean.DataBean> data) {
        super(R.layout.item_customer_policys, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyListBean.DataBean item) {
        helper.setText(R.id.policy_code,item.getPolicyCode());
        helper.setText(R.id.validateDate,item.getIssueDate());
        TextView tvIsSee = (TextView) helper.getView(R.id.is_see);
        String isSee = item.getHaveRight();
        // A HaveRight value of Y shows the viewable note in ct_1, and N shows the not-viewable
        // note in cd_1. Any other value sets neither text nor colour.
        if ("Y".equals(isSee)){
            tvIsSee.setText("本人保单，可查看详情");
            tvIsSee.setTextColor(mContext.getResources().getColor(R.color.ct_1));
        }else if ("N".equals(isSee)){
            tvIsSee.setText("非本人保单，不能查看");
            tvIsSee.setTextColor(mContext.getResources().getColor(R.color.cd_1));
        }
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_policy_list);
        // Recycled holders still hold the previous policy's product rows, so without this clear
        // the new rows would be appended after the old ones.
        linearLayout.removeAllViews();
        for (int i = 0; i < item.getProduct().size(); i++) {
            // With a null parent, the sub-row's root layout params are not resolved against the
            // LinearLayout. The row is attached by addView at the end of the loop.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_policy_list, null);
            TextView productAbbr = (TextView) inflate.findViewById(R.id.productAbbr);
            TextView feeAmount = (TextView) inflate.findViewById(R.id.feeAmount);
            TextView amount = (TextView) inflate.findViewById(R.id.amount);
            TextView status = (TextView) inflate.findViewById(R.id.status);
            productAbbr.setText(item.getProduct().get(i).getProductAbbr());
            feeAmount.setText("￥"+item.getProduct().get(i).getFeeAmount());
            amount.setText(item.getProduct().get(i).getAmount()+"");
            String state = item.getProduct().get(i).getLiabilityState();
            // Only the four listed states set the status text and colour: 生效 uses ct_6, 待生效 c1, 终止
            // cd_2 and 失效 cd_1. An empty or other state leaves the status view as inflated from
            // the layout.
            if (!TextUtils.isEmpty(state)){
                switch (state) {
                    case "生效":
                        status.setText(state);
                        status.setTextColor(mContext.getResources().getColor(R.color.ct_6));
                        break;
                    case "待生效":
                        status.setText(state);
                        status.setTextColor(mContext.getResources().getColor(R.color.c1));
                        break;
                    case "终止":
                        status.setText(state);
                        status.setTextColor(mContext.getResources().getColor(R.color.cd_2));
                        break;
                    case "失效":
                        status.setText(state);
                        status.setTextColor(mContext.getResources().getColor(R.color.cd_1));
                        break;
                }
            }
            linearLayout.addView(inflate);
        }

    }
}
