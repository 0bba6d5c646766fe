/*
 * Implements two of ViewPager's page-change callbacks as no-ops, so subclasses need only supply
 * onPageSelected.
 */
package com.cyvenix.efj.view.widget;

import android.support.v4.view.ViewPager;

/**
 * 简化的OnpageListener方法
 */
public abstract class MyOnPageChangeListener implements
        ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

}
