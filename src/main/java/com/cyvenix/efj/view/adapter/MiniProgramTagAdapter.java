/*
 * Builds editable tag chips for a FlowLayout, ending in an add button, and reports taps to an
 * ITagClickListener. getView picks one of two layouts. When the position is the last entry in the
 * copy taken at construction and that entry equals "add", it inflates the add button, whose icon
 * and label both call onAddTagClick. Every other position gets a text chip whose delete label
 * calls onRemoveTagClick with that position. The adapter never changes either list itself; it only
 * reports the taps.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiniProgramTagAdapter extends TagAdapter<String> {
    private Context context;
    /**
     * Every click handler calls this without a null check, so it must be non-null.
     */
    private ITagClickListener mClickListener;

    public interface ITagClickListener {
        void onAddTagClick();

        void onRemoveTagClick(int position);
    }

    /**
     * Filled only in the constructor; getView checks positions against this copy, not against the
     * list the superclass holds.
     */
    private List<String> tags = new ArrayList<>();

    private LayoutInflater inflater;

    public MiniProgramTagAdapter(Context context, List<String> mData, ITagClickListener tagClickListener) {
        super(mData);
        this.context = context;
        this.tags.clear();
        this.tags.addAll(mData);
        this.mClickListener = tagClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String item) {
        // With tags [a, b, add], position 2 gets the add button and positions 0 and 1 get chips;
        // an "add" entry anywhere other than last shows as a plain chip.
        if (position == tags.size() - 1 && tags.get(position).equals("add")) {
            //末尾的添加按钮
            View view = inflater.inflate(R.layout.item_flow_layout_miniprogram_tag_add, parent, false);
            LinearLayout llEdit = (LinearLayout) view.findViewById(R.id.ll_edit);
            ImageView ivEdit = view.findViewById(R.id.iv_edit);
            TextView tvEdit = view.findViewById(R.id.tv_edit);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onAddTagClick();
                }
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onAddTagClick();
                }
            });

            return view;
        } else {
            View view = inflater.inflate(R.layout.item_flow_layout_miniprogram_tag, parent, false);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvContentDelete = view.findViewById(R.id.tv_delete);
            tvContentDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this view was built for, captured from this getView
                    // call.
                    mClickListener.onRemoveTagClick(position);
                }
            });
            tvContent.setText(item);
            return view;
        }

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
        return super.setSelected(position, tags);
    }

}
