/*
 * Resizes an activity's content view to the part of the window left visible when the soft keyboard
 * opens or closes. assistActivity attaches one instance to an activity whose content view is
 * already set. That instance listens for global layout passes. Whenever the visible frame's bottom
 * edge moves, it sets the content child's layout height to that edge and requests a new layout.
 * usableHeightPrevious holds the last edge seen, so passes with no change do nothing.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决Activity 中EditText 获取焦点时键盘自动弹起时导致底部一般控件被顶起或FrameLayout被顶到上面将布局下面的控件也都顶到上面
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        // Only the first child of the content frame is resized, and the cast requires
        // android.R.id.content to be a FrameLayout.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // r.bottom is used rather than r.bottom - r.top, so the height is measured from the top of
        // the screen and includes any area above the visible frame.
        int usableHeightNow = r.bottom;

        // usableHeightPrevious starts at 0, so the first layout pass resizes. Later passes act
        // only when the bottom edge moved, which also keeps the requestLayout below from
        // triggering endless resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;

            // A keyboard is assumed when more than a quarter of the root is hidden: with root 1920
            // and bottom 1100, the difference 820 exceeds 480. Both branches end at
            // usableHeightNow, here 1100, since root minus (root minus bottom) equals bottom.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightNow;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
