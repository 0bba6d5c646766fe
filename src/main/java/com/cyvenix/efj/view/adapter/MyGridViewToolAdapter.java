/*
 * Feeds a GridView of tool icons that is laid out as four columns, and stretches each cell so the
 * rows together fill the grid's current height. The constructor and update both recompute a static
 * row count, and getView reads it when sizing each cell. Icons load through Glide, with a default
 * drawable shown while loading and on failure.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.icon.ToolIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--常用工具
 */

public class MyGridViewToolAdapter extends BaseAdapter {

    /**
     * Number of four-icon rows, rounded up and never below 1. It is static, so every instance
     * shares it and the adapter built or updated last sets it.
     */
    public static int ROW_NUMBER;
    private List<ToolIcon> toolIcons;
    private Context context;
    private GridView mGv;

    public MyGridViewToolAdapter(Context context, GridView mGv, List<ToolIcon> toolIcons) {
        if (toolIcons == null)
            this.toolIcons = new ArrayList<>();
        else
            this.toolIcons = toolIcons;

        // Rounds up: 7 icons give 7 / 4 + 1 = 2 rows, 8 icons give exactly 2, and an empty list
        // still counts as 1 row.
        if (this.toolIcons.size() > 0) {
            if (this.toolIcons.size() % 4 > 0) {
                ROW_NUMBER = this.toolIcons.size() / 4 + 1;
            } else {
                ROW_NUMBER = this.toolIcons.size() / 4;
            }
        } else {
            ROW_NUMBER = 1;
        }
        this.context = context;
        this.mGv = mGv;
    }

    @Override
    public int getCount() {
        return toolIcons.size();

    }

    @Override
    public Object getItem(int position) {
        return toolIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ToolIcon item = toolIcons.get(position);
        final Holder holder;
        // Reuses the holder kept in the recycled view's tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_second_home_favor, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.fun_icon_default)
                .placeholder(R.drawable.fun_icon_default);
        Glide.with(context).load(item.getIconUrl()).apply(options).into(holder.iv);
        holder.tv.setText(item.getIconName());
        // Set on every call, not only after inflation, because the height depends on the grid's
        // height and ROW_NUMBER, and both can change. For example, a 400 px grid with 2 rows gives
        // 200 px cells.
        convertView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mGv.getHeight() / ROW_NUMBER));
        return convertView;
    }

    public void update(List<ToolIcon> chatConfigBeanList) {
        this.toolIcons = chatConfigBeanList == null ? new ArrayList<ToolIcon>() : chatConfigBeanList;
        // (size + 3) / 4 is the same ceiling as in the constructor: 5 icons give 8 / 4 = 2. It is
        // set before notifyDataSetChanged so the redrawn cells use the new height.
        ROW_NUMBER = this.toolIcons.size() > 0 ? (this.toolIcons.size() + 3) / 4 : 1;
        notifyDataSetChanged();
    }

    class Holder {
        ImageView iv;
        TextView tv;
    }

}
