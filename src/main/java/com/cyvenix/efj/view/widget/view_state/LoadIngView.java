/*
 * Loading state: passing 0 as the image makes tip show its progress bar instead.
 */
package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加载中状态
 */
public class LoadIngView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        return tip(context, parent, 0, "加载中...");
    }
}
