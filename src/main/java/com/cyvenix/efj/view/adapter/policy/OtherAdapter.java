/*
 * Lists a customer's dynamic "other" entries. Each row is numbered and shows its value, coloured
 * according to whether the value is still the text 请输入.
 */
package com.cyvenix.efj.view.adapter.policy;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.CusOtherInfoBean;

import java.util.List;

public class OtherAdapter extends BaseQuickAdapter<CusOtherInfoBean.DataBean.OthersBean, BaseViewHolder> {

    public OtherAdapter(List<CusOtherInfoBean.DataBean.OthersBean> data) {
        super(R.layout.item_other_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusOtherInfoBean.DataBean.OthersBean item) {
        TextView tvOtherChose = (TextView) helper.getView(R.id.tv_other_chose);
        // The value 请输入 is drawn in c5_2, and every other value in ct_1.
        if (item.getOtherValue().equals("请输入")){
            tvOtherChose.setTextColor(mContext.getResources().getColor(R.color.c5_2));
        }else {
            tvOtherChose.setTextColor(mContext.getResources().getColor(R.color.ct_1));
        }
        tvOtherChose.setText(item.getOtherValue());
        // Labels are 1-based, so the holder at position 0 is titled 其他1.
        helper.setText(R.id.tv_other,"其他"+(helper.getPosition()+1));
    }
}
