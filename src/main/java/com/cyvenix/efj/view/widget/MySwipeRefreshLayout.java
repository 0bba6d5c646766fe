/*
 * Swipe-to-refresh container with a preset three-colour spinner scheme and a delayed stop; close()
 * posts to a main-looper handler, so the spinner is cleared on the UI thread.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.cyvenix.efj.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultColors() {
        setColorSchemeResources(R.color.red,
                R.color.green,
                R.color.blue);
    }

    /**
     * Stops refreshing 500 ms after the call; repeated calls each queue their own stop, and none
     * is cancelled.
     */
    public void close() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 500);
    }
}
