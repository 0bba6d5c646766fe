/*
 * Drives a first-level tab row of category titles and controls the second-level row shown beneath
 * it. Each title has a matching flag in isClicks and a TitleData entry at the same index. Exactly
 * one flag is true at a time, starting with the first. Tapping a title moves the selection and
 * asks the hosting YzyhActivity to reload content. It then either hides the second-level
 * RecyclerView (first title) or shows it and gives Title2Adapter that title's category list. The
 * context must be a YzyhActivity, since clicks cast it to call requestData.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

public class Title1Adapter extends RecyclerView.Adapter<Title1Adapter.ViewHolder> {
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private Title2Adapter title2Adapter;
    private List<YzyhBean.DataBean.TitleData> titleDataList;
    private RecyclerView rv_title2;
    private ImageView iv_title1_more,iv_title2_more;
    /**
     * Selection flags parallel to mDatas; index 0 starts true and the rest false, so three titles
     * give [true, false, false].
     */
    private List<Boolean> isClicks;

    public Title1Adapter(Context context, List<String> datas, Title2Adapter title2Adapter,
                         List<YzyhBean.DataBean.TitleData> titleDataList, RecyclerView rv_title2,
                         ImageView iv_title1_more,ImageView iv_title2_more) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.context = context;
        this.title2Adapter = title2Adapter;
        this.titleDataList = titleDataList;
        this.rv_title2 = rv_title2;
        this.iv_title1_more = iv_title1_more;
        this.iv_title2_more = iv_title2_more;

        isClicks = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            if (i==0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }

        this.context = context;
    }
    /**
     * Replaces every collaborator at once, resets the selection to the first title, then redraws
     * all rows.
     */
    public void updateData(List<String> datas,Title2Adapter title2Adapter,
                           List<YzyhBean.DataBean.TitleData> titleDataList,
                           RecyclerView rv_title2,
                           ImageView iv_title1_more,ImageView iv_title2_more){
        this.mDatas = datas;
        this.title2Adapter = title2Adapter;
        this.titleDataList = titleDataList;
        this.rv_title2 = rv_title2;
        this.iv_title1_more = iv_title1_more;
        this.iv_title2_more = iv_title2_more;

        isClicks = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            if (i==0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data arrives.
        if (mDatas == null || mDatas.size() == 0){
            return 0;
        }else {
            return mDatas.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.yzyh_title1_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.ll_title1 = view.findViewById(R.id.ll_title1);
        holder.tv_title = view.findViewById(R.id.tv_titile);
        holder.tv_indicator = view.findViewById(R.id.tv_indicator);

        // Each new row starts unselected, and onBindViewHolder then applies the real state.
        holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//默认标题不加粗
        holder.tv_indicator.setVisibility(View.INVISIBLE);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_title.setText(mDatas.get(position));

        viewHolder.ll_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden on every tap, whichever title is chosen.
                iv_title2_more.setVisibility(View.GONE);

                // Clears all flags and marks only the tapped one, then rebinds every row so the
                // old highlight goes away. Tapping index 2 of three titles gives [false, false,
                // true].
                for (int i = 0;i<isClicks.size();i++){
                    isClicks.set(i,false);
                }
                isClicks.set(position,true);
                notifyDataSetChanged();

                // The first title is the unfiltered entry: both titles go to requestData as empty
                // strings and the second-level row is hidden.
                if (isClicks.get(0)){
                    String title1 = "";//第一条“应知应会”的title为空
                    String title2 = "";//第一条“应知应会”的title为空
                    ((YzyhActivity)context).requestData(title1,title2);

                    rv_title2.setVisibility(View.GONE);
                    iv_title2_more.setVisibility(View.GONE);
                } else {
                    String title1 = viewHolder.tv_title.getText().toString().trim();
                    // Content for a later title is requested with its first category, so that
                    // title's category list must hold at least one entry.
                    String title2 = titleDataList.get(position).getCategoryList().get(0);
                    ((YzyhActivity)context).requestData(title1,title2);

                    rv_title2.setVisibility(View.VISIBLE);

                    List<String> newDatas = titleDataList.get(position).getCategoryList();
                    // Passes title1 along so that second-level taps request content under this
                    // first-level title.
                    title2Adapter.updateData(title1,newDatas);
                }
            }
        });

        // A selected row is bold and blue and shows its indicator. Other rows are normal weight
        // and grey, and their indicator is invisible but still takes up space.
        if (isClicks.get(position)){//选中状态
            viewHolder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_title.setTextColor(Color.parseColor("#2984EB"));
            viewHolder.tv_indicator.setVisibility(View.VISIBLE);
        }else {//未选中状态
            viewHolder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//默认标题不加粗
            viewHolder.tv_title.setTextColor(Color.parseColor("#666666"));
            viewHolder.tv_indicator.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_title1;
        TextView tv_title;
        TextView tv_indicator;
        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
