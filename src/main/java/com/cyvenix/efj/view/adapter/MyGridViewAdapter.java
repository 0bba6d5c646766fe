/*
 * Feeds the home page grid of function icons, four per row, loading each icon image from its URL
 * into a fixed-height cell. Setting the icons also recomputes the row count, and update uses that
 * count to size the GridView to fit all rows before redrawing.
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
import com.cyvenix.efj.modle.icon.MainIcon;
import com.cyvenix.efj.utils.Dp2PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--功能图标（每行4个，每行高90dp；点击时按第2个子控件的文字区分功能）
 */
public class MyGridViewAdapter extends BaseAdapter {

    private static final int COLUMN_NUMBER = 4;
    private static final float ROW_HEIGHT_DP = 90.0F;

    /**
     * Static, so every instance of this adapter shares one value and the most recent setIcons call
     * decides it.
     */
    public static int ROW_NUMBER;
    private List<MainIcon> mainIcons;
    private Context context;
    private GridView mGv;

    public MyGridViewAdapter(Context context, GridView mGv, List<MainIcon> mainIcons) {
        this.context = context;
        this.mGv = mGv;
        setIcons(mainIcons);
    }

    private void setIcons(List<MainIcon> icons) {
        this.mainIcons = icons == null ? new ArrayList<MainIcon>() : icons;
        if (this.mainIcons.size() > 0) {
            // Ceiling division by the column count: 5 icons give (5 + 3) / 4 = 2 rows, 8 give 2
            // and 9 give 3. An empty list still counts as one row, so the grid keeps the height of
            // a single row.
            ROW_NUMBER = (this.mainIcons.size() + COLUMN_NUMBER - 1) / COLUMN_NUMBER;
        } else {
            ROW_NUMBER = 1;
        }
    }

    @Override
    public int getCount() {
        return mainIcons.size();
    }

    @Override
    public Object getItem(int position) {
        return mainIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_main_function, parent, false);
            holder = new Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
            // The 90dp cell height is set only when a cell is first inflated; recycled cells keep
            // the params they already have.
            convertView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, (int) Dp2PxUtils.dp2px(ROW_HEIGHT_DP)));
        } else {
            holder = (Holder) convertView.getTag();
        }
        MainIcon item = mainIcons.get(position);
        // The default function icon shows while the image loads and stays if the URL fails to
        // load.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.fun_icon_default)
                .placeholder(R.drawable.fun_icon_default);
        Glide.with(context).load(item.getIconUrl()).apply(options).into(holder.iv);
        holder.tv.setText(item.getIconName());
        return convertView;
    }

    /**
     * 更新图标，按新的行数重设GridView高度
     */
    public void update(List<MainIcon> mainIcons) {
        setIcons(mainIcons);
        // Only update resizes the grid; the constructor sets ROW_NUMBER but leaves the GridView
        // height as it is. Two rows give 180dp, converted to pixels.
        if (mGv != null && mGv.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = mGv.getLayoutParams();
            params.height = (int) Dp2PxUtils.dp2px(ROW_NUMBER * ROW_HEIGHT_DP);
            mGv.setLayoutParams(params);
        }
        notifyDataSetChanged();
    }

    class Holder {
        ImageView iv;
        TextView tv;
    }

}
