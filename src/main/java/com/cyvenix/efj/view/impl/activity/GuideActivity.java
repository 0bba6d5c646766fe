/*
 * Shows a two-page image guide and moves from it to MainActivity when the user taps the go-in
 * view. UIUtils.isLong chooses both the layout and the image set. The screen rectangle of mVGoIn
 * is measured once the window has focus. dispatchTouchEvent tracks a press that starts inside that
 * rectangle. Releasing it on the last page opens MainActivity and finishes this screen, while on
 * the first page it advances the pager by one.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.MyOnPageChangeListener;
import com.cyvenix.efj.view.widget.MyViewPager;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    MyViewPager mVpMyviewpage;
    View mVGoIn;
    private int mPosition;
    private RectF mRect;
    private boolean go;
    private boolean mLong;

    @Override
    public int getLayoutId() {
        // mLong is set here as a side effect and read by the adapter, so this must run before any
        // page is instantiated.
        mLong = UIUtils.isLong();
        return mLong ? R.layout.activity_guide_long : R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mVpMyviewpage.setNoScroll(false);
        mVpMyviewpage.setAdapter(new MyPagerAdapter());
        // mPosition starts at 0 and follows the selected page. The touch handling reads it to know
        // whether the press is on the last page.
        mVpMyviewpage.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Also measured here, but before layout the view may report a zero size, so
        // onWindowFocusChanged overwrites this value once drawing is done.
        mRect = calcViewScreenLocation(mVGoIn);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mPosition is never negative, so every press gets the rectangle test. A press
                // inside returns true, so the views below never receive it, and go remembers it.
                if (mPosition >= 0) {
                    if (mRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        go = true;
                        return true;
                    } else {
                        go = false;
                    }
                }
                break;
            default:
                // For moves and other actions, go stays true only while the point remains inside
                // mRect. These checks use getX and getY rather than the raw coordinates.
                if (go) {
                    go = mRect.contains((int) ev.getX(), (int) ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (go) {
                    // Page 1 is the last of the two pages. Example: pressing and releasing inside
                    // the rectangle on page 0 selects page 1. The same gesture on page 1 opens
                    // MainActivity and finishes the guide, but only if the release point is still
                    // inside.
                    if (mPosition == 1) {
                        if (mRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        mVpMyviewpage.setCurrentItem(mPosition + 1);
                    }
                }
                break;
        }
        // Every event except a DOWN inside the rectangle still goes through the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: a view at screen position (100, 1500) with width 200 and height 80 gives RectF(100,
     * 1500, 300, 1580).
     */
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取在整个屏幕内的绝对坐标
        view.getLocationOnScreen(location);
        return new RectF(location[0],
                location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 获取mVGoIn在屏幕中的区域，view绘制完毕才能获取,测量区域，方便后面判断手指点击位置是否在mVGoIn区域内
            mRect = calcViewScreenLocation(mVGoIn);
        }
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * getCount uses imgs, so imgLongs must have at least as many entries for the long layout
         * to work.
         */
        private int[] imgs = {R.drawable.guide4,R.drawable.guide5};
        private int[] imgLongs = {R.drawable.guide4_long,R.drawable.guide5_long};

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh full-screen ImageView is created per page and stretched with FIT_XY. It is
            // returned as the page key, which isViewFromObject compares by identity and
            // destroyItem removes from the container.
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(mLong ? imgLongs[position] : imgs[position]).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
