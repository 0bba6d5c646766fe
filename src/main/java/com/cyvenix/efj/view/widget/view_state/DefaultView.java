/*
 * Default state: a plain white view covering the content until data arrives.
 */
package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 默认状态：数据还没加载时显示的空白页
 */
public class DefaultView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        View view = new View(context);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
