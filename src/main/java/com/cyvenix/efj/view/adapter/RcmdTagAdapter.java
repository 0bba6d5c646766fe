/*
 * Inflates one item_home_tfl_rcmd_tag view per string in the list and shows that string as a tag
 * in a FlowLayout. The selection hooks only call through to TagAdapter.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RcmdTagAdapter extends TagAdapter<String> {
    private Context context;
    private List<String> mTags;

    public RcmdTagAdapter(Context context, List<String> mTags) {
        super(mTags);
        this.context = context;
        this.mTags = mTags;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tfl_rcmd_tag, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.item_rcmd_tag);
        // Reads from mTags by position rather than using the parameter s. This gives the same
        // value, since the same list was handed to the base class.
        tv.setText(mTags.get(position));
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    /**
     * Preselection is left entirely to the base class.
     */
    @Override
    public boolean setSelected(int position, String s) {
        return super.setSelected(position, s);
    }
}
