/*
 * Shows the job names of one category in an adapter-backed list, one text row per entry in the
 * given job list. getView reuses recycled rows through a ViewHolder stored in each row's tag, so
 * the row's TextView is looked up only once. Every row gets the same fixed text color.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.CustomerCareerBean;

import java.util.List;

public class ProfessionChildAdapter extends BaseAdapter {

    Context context;
    List<CustomerCareerBean.DataBean.JobBean> jobs;
    LayoutInflater layoutInflater;
    /**
     * Set once from the constructor and never read inside this class; it is public so code holding
     * the adapter can tell which category's jobs it lists.
     */
    public int categoryPosition;

    public ProfessionChildAdapter(Context context, List<CustomerCareerBean.DataBean.JobBean> jobs,int position) {
        this.context = context;
        this.jobs=jobs;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categoryPosition=position;
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int i) {
        return jobs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids stay stable only while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row to reuse. The new row is inflated, and its
        // TextView is cached in the tag so later binds skip findViewById.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_select_profession, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.textview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView.setText(jobs.get(i).getJobName());
        viewHolder.textView.setTextColor(Color.parseColor("#2D2B27"));
        return view;
    }


    public static class ViewHolder {
        public TextView textView;
    }


}
