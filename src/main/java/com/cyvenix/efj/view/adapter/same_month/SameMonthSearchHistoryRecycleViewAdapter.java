/*
 * Lists search-history strings in a RecyclerView, colors the first occurrence of the current
 * search text in each entry, and reports taps to an optional RecycleViewItemClick. resetData
 * supplies both the list and the search text, and it must be called before any row is bound,
 * because binding reads mSearch. Every row uses the same layout and holder.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.inter.RecycleViewItemClick;

import java.util.ArrayList;
import java.util.List;

public class SameMonthSearchHistoryRecycleViewAdapter extends RecyclerView.Adapter {
    private List<String> mList = new ArrayList<>();
    private String mSearch;
    private RecycleViewItemClick mRecycleViewItemClick;

    public void setRecycleViewItemClick(RecycleViewItemClick recycleViewItemClick) {
        this.mRecycleViewItemClick = recycleViewItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dy_search_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;

        String s = mList.get(position);
        // Each entry must contain mSearch: for "abcde" and "cd", start is 2 and the span covers
        // indices 2 to 4.
        int start = s.indexOf(mSearch);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.ct_4));

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        stringBuilder.setSpan(colorSpan, start, start + mSearch.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        h.mTvName.setText(stringBuilder);

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecycleViewItemClick != null) {
                    // The item passed on is looked up again at tap time, using the position
                    // captured when the row was bound.
                    mRecycleViewItemClick.clickItem(view, mList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The given list is stored as it is, not copied, and every row is redrawn.
     */
    public void resetData(List<String> strings, String search) {
        mSearch = search;
        this.mList = strings;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
