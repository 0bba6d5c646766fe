/*
 * Supplies FlowLayout tags for standard service items, one per PopupBean.DataBean, each labelled
 * with its service content name. TagAdapter holds the list and calls getView for each tag. The
 * selection callbacks defer to the base class, and onSelected also logs the selection.
 */
package com.cyvenix.efj.view.adapter.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.PopupBean;
import com.cyvenix.efj.utils.MyLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class StandardAdapter extends TagAdapter<PopupBean.DataBean> {

    private Context context;
    private LayoutInflater inflater;
    public StandardAdapter(Context context, List<PopupBean.DataBean> itemList) {
        super(itemList);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(FlowLayout parent, int position, PopupBean.DataBean itemBean) {
        // Passing the parent with attachToRoot false lets the layout params from item_flow_layout
        // apply, while FlowLayout adds the view itself.
        View view = inflater.inflate(R.layout.item_flow_layout,parent,false);
        TextView tv = (TextView)view.findViewById(R.id.tv_content);  //里面的TextView id
        tv.setText(itemBean.getServiceContentName());
        return view;   //返回一个View对象
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Runs after the base handling and logs the chosen position and the view's string form.
        MyLogger.e("==============",position+ ","+view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    @Override
    public boolean setSelected(int position, PopupBean.DataBean s) {
        return super.setSelected(position, s);
    }
}
