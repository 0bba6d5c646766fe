/*
 * No-data state: a centered tip with the no-data image and text.
 */
package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.efj.R;

/**
 * 无数据状态
 */
public class EmptyView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        return tip(context, parent, R.mipmap.img_no_data, "暂无数据");
    }
}
