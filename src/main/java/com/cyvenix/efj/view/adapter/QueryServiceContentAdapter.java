/*
 * Supplies tag views to a FlowLayout, one per service-content entry, each showing the entry's name
 * in the item_flow_layout layout. Selection callbacks pass through to TagAdapter, and onSelected
 * also logs the position and view.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.QueryServiceContentBean;
import com.cyvenix.efj.utils.MyLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class QueryServiceContentAdapter extends TagAdapter<QueryServiceContentBean.DataBean> {
    private Context context;
    private LayoutInflater inflater;
    public QueryServiceContentAdapter(Context context, List<QueryServiceContentBean.DataBean> datas) {
        super(datas);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final QueryServiceContentBean.DataBean dataBean) {

        // With attachToRoot false, the parent only supplies layout params, and the caller adds the
        // returned view to the FlowLayout.
        View view = inflater.inflate(R.layout.item_flow_layout, parent, false);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_content.setText(dataBean.getServiceContentName());

        return view;
    }

    /**
     * The base behaviour runs first, and the log entry then records which position and view were
     * selected.
     */
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        MyLogger.e("==============",position+","+view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    /**
     * Defers to the base class, which decides whether a tag starts out preselected.
     */
    @Override
    public boolean setSelected(int position, QueryServiceContentBean.DataBean dataBean) {
        return super.setSelected(position, dataBean);
    }
}
