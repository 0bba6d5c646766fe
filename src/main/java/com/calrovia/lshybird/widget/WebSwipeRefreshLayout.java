/*
 * A SmartRefreshLayout subclass that adds no behaviour. Both constructors pass straight to the
 * superclass, and it declares a nested callback interface for asking whether a child view can
 * still scroll up.
 */
package com.calrovia.lshybird.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calrovia.module.refresh.SmartRefreshLayout;

public class WebSwipeRefreshLayout extends SmartRefreshLayout {
    public WebSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WebSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断子View是否还能向上滚动
     */
    public interface CanChildScrollUpCallback {
        boolean canSwipeRefreshChildScrollUp();
    }
}
