/*
 * Builds FlowLayout tags for value-added service items from PopupBean.DataBean entries, inflating
 * item_flow_layout for each one and showing its service content name. TagAdapter keeps the list
 * and drives getView, and the selection override only defers to the base class.
 */
package com.cyvenix.efj.view.adapter.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.PopupBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ValueAddedAdapter extends TagAdapter<PopupBean.DataBean> {

    private Context context;
    private LayoutInflater inflater;

    public ValueAddedAdapter(Context context, List<PopupBean.DataBean> itemList) {
        super(itemList);
        this.context=context;
        // Created once from the constructor's context and reused for every tag inflated in
        // getView.
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(FlowLayout parent, int position, PopupBean.DataBean itemBean) {
        View view = inflater.inflate(R.layout.item_flow_layout,parent,false);
        TextView tv = (TextView)view.findViewById(R.id.tv_content);  //里面的TextView id
        tv.setText(itemBean.getServiceContentName());
        return view;   //返回一个View对象
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }
}
