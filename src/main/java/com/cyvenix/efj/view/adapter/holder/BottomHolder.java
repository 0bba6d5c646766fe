/*
 * Creates the RecyclerView holder for the item_home_bottom row. getHolder inflates that layout
 * into the parent without attaching it, and the private constructor has ButterKnife fill mLlBottom
 * from the inflated view.
 */
package com.cyvenix.efj.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;

public class BottomHolder extends RecyclerView.ViewHolder {

    public LinearLayout mLlBottom;

    public static BottomHolder getHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bottom, parent, false);
        BottomHolder bottomHolder = new BottomHolder(itemView);
        return bottomHolder;
    }

    private BottomHolder(View itemView) {
        super(itemView);
        // ButterKnife's required lookup throws if ll_bottom is missing from the layout.
        ButterKnife.bind(this, itemView);
    }
}
