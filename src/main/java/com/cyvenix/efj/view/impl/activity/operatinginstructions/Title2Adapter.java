/*
 * Shows the second-level category chips for the chosen first-level title and keeps one of them
 * highlighted. isClicks holds one flag per chip and is rebuilt with the first chip selected
 * whenever the list is built or replaced through updateData. Tapping a chip moves the highlight
 * and asks the hosting YzyhActivity to load content for the stored first-level title and the
 * chip's text.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

public class Title2Adapter extends RecyclerView.Adapter<Title2Adapter.ViewHolder> {
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private List<Boolean> isClicks;

    /**
     * Set only by updateData; before the first call it is null, so taps send null as the
     * first-level title.
     */
    private String title1;

    public Title2Adapter(Context context, List<String> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;

        isClicks = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            if (i == 0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }

        this.context = context;
    }
    /**
     * Title1Adapter calls this when a first-level title is tapped. The first chip is marked
     * selected, which matches the first category Title1Adapter has already requested.
     */
    public void updateData(String title1,List<String> newDatas){
        this.title1 = title1;
        this.mDatas = newDatas;

        isClicks = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            if (i == 0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() == 0){
            return 0;
        }else {
            return mDatas.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.yzyh_title2_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.ll_title2 = view.findViewById(R.id.ll_title2);
        holder.tv_titile = view.findViewById(R.id.tv_titile);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_titile.setText(mDatas.get(position));
        viewHolder.ll_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: every flag is cleared before the tapped one is set, and the
                // redraw repaints all chips.
                for (int i = 0;i<isClicks.size();i++){
                    isClicks.set(i,false);
                }
                isClicks.set(position,true);
                notifyDataSetChanged();

                // Takes the chip's displayed text, trimmed, instead of reading from mDatas.
                String title2 = viewHolder.tv_titile.getText().toString().trim();
                ((YzyhActivity)context).requestData(title1,title2);
            }
        });

        // The selected chip gets blue text on the blue background drawable; other chips get dark
        // grey text on the plain one.
        if (isClicks.get(position)){//选中状态
            viewHolder.tv_titile.setTextColor(Color.parseColor("#2984EB"));
            viewHolder.tv_titile.setBackgroundResource(R.drawable.bg_yzyh_title_blue);
        }else {//未选中状态
            viewHolder.tv_titile.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_titile.setBackgroundResource(R.drawable.bg_yzyh_title);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_title2;
        TextView tv_titile;
        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
