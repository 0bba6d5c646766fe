/*
 * Feeds a GridView with a list of icons, each shown as an image loaded by Glide above its name in
 * a fixed 95 dp cell. The constructor swaps a null list for an empty one and stores a static
 * four-per-row count. getView then inflates a cell or recycles one through a cached holder and
 * binds the item at that position.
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
import com.cyvenix.efj.modle.icon.WdxsIcon;
import com.cyvenix.efj.utils.Dp2PxUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewXsAdapter extends BaseAdapter {
    /**
     * Rows of four icons, rounded up and at least 1. It is static, so it is shared by all
     * instances and the adapter constructed last sets it.
     */
    public static int ROW_NUMBER;
    private List<WdxsIcon> wdxsIcons;
    private Context context;
    private GridView mGv;

    public MyGridViewXsAdapter(Context context, GridView mGv, List<WdxsIcon> wdxsIcons) {
        if (wdxsIcons == null)
            this.wdxsIcons = new ArrayList<>();
        else
            this.wdxsIcons = wdxsIcons;

        // With 6 icons, 6 % 4 = 2 is above zero, so the count is 6 / 4 + 1 = 2; with 4 icons it is
        // 1.
        if (this.wdxsIcons.size() > 0) {
            if (this.wdxsIcons.size() % 4 > 0) {
                ROW_NUMBER = this.wdxsIcons.size() / 4 + 1;
            } else {
                ROW_NUMBER = this.wdxsIcons.size() / 4;
            }
        } else {
            ROW_NUMBER = 1;
        }
        this.context = context;
        this.mGv = mGv;
    }

    @Override
    public int getCount() {
        return wdxsIcons.size();

    }

    @Override
    public Object getItem(int position) {
        return wdxsIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WdxsIcon item = wdxsIcons.get(position);
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The view is inflated without a parent, so the root's layout_ attributes are dropped;
            // the layout params set below give the cell its size instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_function, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
            // Cell size is fixed at full column width and 95 dp high, converted to pixels. It is
            // set only on inflation because recycled views keep it.
            convertView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, (int) Dp2PxUtils.dp2px(95)));
            convertView.setPadding(0, (int) Dp2PxUtils.dp2px(5), 0, 0);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Shows the default icon both while the image loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.fun_icon_default)
                .placeholder(R.drawable.fun_icon_default);
        Glide.with(context).load(item.getIconUrl()).apply(options).into(holder.iv);
        holder.tv.setText(item.getIconName());
        return convertView;
    }

    class Holder {
        ImageView iv;
        TextView tv;
    }

}
