/*
 * ViewPager that can ignore swipe gestures. It also makes setCurrentItem(int) jump or animate
 * according to a stored flag.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动、可以设置切换页面时是否有滑动动画的ViewPager
 */
public class MyViewPager extends ViewPager {

    /**
     * true 禁止手指滑动切换页面
     */
    private boolean noScroll = false;

    /**
     * setCurrentItem(int) 时是否平滑滚动
     */
    private boolean smoothScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, both touch methods return false, so the pager neither consumes drags
        // nor takes them from its children, and the pages still get their own touches.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument overload uses the flag; setCurrentItem(int, boolean) keeps the
        // caller's value.
        super.setCurrentItem(item, smoothScroll);
    }
}
