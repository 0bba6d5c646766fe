/*
 * Supplies the tag views for a flow layout of filter labels, inflating one text item per string.
 * The TagAdapter base class tracks which tags are selected, and the overrides here pass straight
 * through to it. A selection additionally writes its position and view to the error log.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FilterAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;

    public FilterAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated against the parent without attaching it, so the flow layout adds the view
        // itself.
        View view = inflater.inflate(R.layout.item_flow_layout,parent,false);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(s);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Logged only on selection; unSelected forwards without logging.
        MyLogger.e("==============",position+","+view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    @Override
    public boolean setSelected(int position, String s) {
        // Returns the base class's answer for whether this item starts out selected.
        return super.setSelected(position, s);
    }
}
