/*
 * Builds one read-only text chip per string for a FlowLayout. TagAdapter keeps the list given to
 * the constructor and passes each item to getView, which inflates a new chip and sets its text.
 * Selection calls go to TagAdapter, and onSelected also logs the position and view.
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

import java.util.ArrayList;
import java.util.List;

public class MiniProgramPreviewTagAdapter extends TagAdapter<String> {
    private List<String> tags = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MiniProgramPreviewTagAdapter(Context context, List<String> mData) {
        super(mData);
        this.context = context;
        this.tags.clear();
        this.tags.addAll(mData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String item) {
        // A new view is inflated on every call; no view is reused.
        View view = inflater.inflate(R.layout.item_flow_layout_miniprogram_preview_tag, parent, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(item);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        MyLogger.e("==============", position + "," + view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    @Override
    public boolean setSelected(int position, String tags) {
        // Whether the item starts out selected is left to TagAdapter.
        return super.setSelected(position, tags);
    }

}
