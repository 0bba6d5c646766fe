/*
 * Shows course entries in a GridView two per row, each with a Glide-loaded cover, a title and a
 * play value. A static row count is computed in the constructor, and updateData recomputes it,
 * resizes the grid to 150 dp per row, swaps the list and then triggers a redraw. getView caches
 * the three child views in a tagged holder on first inflation and rebinds them on every call.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.ESchoolBean;
import com.cyvenix.efj.utils.Dp2PxUtils;

import java.util.List;

public class MyGridViewZxkcAdapter extends BaseAdapter {
    /**
     * Rows of two courses, rounded up and at least 1. It is static, so all instances share it and
     * the last constructor or updateData call sets it.
     */
    public static int ROW_NUMBER;
    private Context context;
    private GridView mGv;
    private List<ESchoolBean.DataBean.PithyCourse> pithyCourseList;

    public MyGridViewZxkcAdapter(Context context, List<ESchoolBean.DataBean.PithyCourse> pithyCourseList, GridView mGv) {

        this.context = context;
        this.mGv = mGv;
        this.pithyCourseList = pithyCourseList;
        // A null or empty list counts as 1 row; 5 courses give 5 / 2 + 1 = 3 rows.
        if (pithyCourseList != null && pithyCourseList.size() > 0) {
            if (pithyCourseList.size() % 2 > 0) {
                ROW_NUMBER = pithyCourseList.size() / 2 + 1;
            } else {
                ROW_NUMBER = pithyCourseList.size() / 2;
            }
        } else {
            ROW_NUMBER = 1;
        }
        this.context = context;
        this.mGv = mGv;
    }

    @Override
    public int getCount() {
        // Reports 0 rows for a null list, so the grid asks for no views.
        return pithyCourseList == null ? 0 : pithyCourseList.size();

    }

    @Override
    public Object getItem(int position) {
        return pithyCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.eschool_pithycourse_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tv_length = (TextView) convertView.findViewById(R.id.tv_length);
            holder.pithycourse_name = (TextView) convertView.findViewById(R.id.pithycourse_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The no-network image is shown while a cover loads and if the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.image_nonet)
                .placeholder(R.drawable.image_nonet);
        Glide.with(context).load(pithyCourseList.get(position).getImageUrl()).apply(options).into(holder.imageView);
        holder.pithycourse_name.setText(pithyCourseList.get(position).getTitle());
        holder.tv_length.setText(pithyCourseList.get(position).getPlay());
        return convertView;
    }

    public void updateData(List<ESchoolBean.DataBean.PithyCourse> chatConfigBeanList) {
        // The grid's layout params are cast to LinearLayout.LayoutParams, so the grid must sit
        // directly in a LinearLayout or this cast throws.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mGv.getLayoutParams();
        if (chatConfigBeanList == null || chatConfigBeanList.size() <= 0) {
            ROW_NUMBER = 1;
        } else {
            if (chatConfigBeanList.size() % 2 > 0) {
                ROW_NUMBER = chatConfigBeanList.size() / 2 + 1;
            } else {
                ROW_NUMBER = chatConfigBeanList.size() / 2;
            }
        }
        // The grid height is set from the row count: 5 courses give 3 rows, so 3 × 150 = 450 dp,
        // converted to pixels.
        mLayoutParams.height = (int) Dp2PxUtils.dp2px(ROW_NUMBER * 150);
        mGv.setLayoutParams(mLayoutParams);

        // The list is replaced only after the grid is resized, and notifyDataSetChanged then
        // rebuilds the cells inside the new height.
        this.pithyCourseList = chatConfigBeanList;
        notifyDataSetChanged();
    }

    class Holder {
        ImageView imageView;
        TextView tv_length;
        TextView pithycourse_name;
    }

}
