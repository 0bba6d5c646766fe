/*
 * Supplies the tag views for a FlowLayout whose items are lists of strings, inflating one
 * item_flow_layout per tag and logging each selection.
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

public class AllStandardAdapter extends TagAdapter<List<String>> {
    private Context context;
    private LayoutInflater inflater;
    public AllStandardAdapter(Context context, List<List<String>> datas) {
        super(datas);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(FlowLayout parent, int position, List<String> strings) {
        View view = inflater.inflate(R.layout.item_flow_layout, parent, false);
        final TextView text = view.findViewById(R.id.tv_content);
        // The label is the entry of this tag's own list at the tag's index, so the tag at position
        // 2 shows strings.get(2).
        text.setText(strings.get(position));
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Runs after the base class has handled the selection, and logs only the position and the
        // view's string form.
        MyLogger.e("==============",position + "," + view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    @Override
    public boolean setSelected(int position, List<String> o) {
        return super.setSelected(position, o);
    }
}
