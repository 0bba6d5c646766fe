/*
 * Shows a single-choice list of strings, where the row at mSelectPosition has its name and state
 * image marked selected. Tapping a row stores its position as the selection, reports the row's
 * view, text and position to the optional RecycleViewItemClick, and redraws all rows. resetData
 * swaps in a new list together with the position to preselect.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.base.inter.RecycleViewItemClick;

import java.util.ArrayList;
import java.util.List;

public class SameMonthSelectRecycleViewAdapter extends RecyclerView.Adapter {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.img_state)
        ImageView mImgState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<String> mList = new ArrayList<>();
    /**
     * -1 matches no row, so nothing starts selected.
     */
    private int mSelectPosition = -1;
    private RecycleViewItemClick mRecycleViewItemClick;

    public SameMonthSelectRecycleViewAdapter(ArrayList<String> arrayList) {
        mList = arrayList;
    }

    public void setRecycleViewItemClick(RecycleViewItemClick recycleViewItemClick) {
        mRecycleViewItemClick = recycleViewItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.item_dy_select_right, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        holder1.mTvName.setText(mList.get(position));
        // Both branches set the selected state, because a recycled view may still carry the state
        // of an earlier row.
        if (position == mSelectPosition) {
            holder1.mTvName.setSelected(true);
            holder1.mImgState.setSelected(true);
        } else {
            holder1.mTvName.setSelected(false);
            holder1.mImgState.setSelected(false);
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the full redraw below rebinds every
                // row, so each listener gets the current position again.
                mSelectPosition = position;
                if(mRecycleViewItemClick != null){
                    mRecycleViewItemClick.clickItem(v,mList.get(position),position);
                }
                // Redraws every row so that the previous selection loses its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * pos becomes the selected row directly; -1 clears the selection.
     */
    public void resetData(List<String> strings,int pos) {
        mList = strings;
        mSelectPosition = pos;
        this.notifyDataSetChanged();
    }
}
