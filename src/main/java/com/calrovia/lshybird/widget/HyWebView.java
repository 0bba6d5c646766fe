/*
 * A WebView that, whenever a touch gesture starts while the page is at or above its top edge,
 * moves the content to a vertical offset of one pixel before the normal touch handling runs.
 */
package com.calrovia.lshybird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 按下时若已在顶部则滚动1像素
 */
public class HyWebView extends WebView {

    public HyWebView(Context context) {
        super(context);
    }

    public HyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only on ACTION_DOWN, so the shift happens at most once per gesture. For
        // example, a scrollY of 0 becomes 1, while a scrollY of 5 is left unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getScrollY() <= 0) {
            scrollTo(0, 1);
        }
        return super.onTouchEvent(event);
    }
}
