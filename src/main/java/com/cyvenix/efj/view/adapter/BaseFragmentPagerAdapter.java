/*
 * Feeds a list of BaseFragment pages to a ViewPager in list order; a null list becomes an empty
 * one, which gives zero pages.
 */
package com.cyvenix.efj.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvenix.efj.view.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：按列表顺序显示页面的 Fragment
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments == null ? new ArrayList<BaseFragment>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment the FragmentManager
        // does not already hold.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
