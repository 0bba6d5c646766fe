/* Stand-in for banner 1.4.x (com.youth.banner, youth5201314), which Maven Central does not serve: only the members this app calls.
 * A ViewPager with one RoundImageView per item, drawn by the app's ImageLoader; pages advance every delayTime ms with a Handler
 * while autoplay is on (paused while touched), a bottom bar shows the item's title and a dot (or "n/m") indicator, and a
 * click reports the item's position to the OnBannerListener. */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image page per item in a ViewPager, with a bottom bar for the title and either dots or
 * an "n/m" counter. update or start rebuilds the pages, the indicator and the adapter from the
 * current data, then schedules autoplay through mHandler. Touching the banner cancels autoplay,
 * and lifting the finger schedules it again. Style and gravity values follow BannerConfig's
 * numbers.
 */
public class Banner extends FrameLayout {

    // 样式（BannerConfig）：0 无指示器，2/3 数字指示器，其余为圆点指示器
    private static final int NOT_INDICATOR = 0;
    private static final int NUM_INDICATOR = 2;
    private static final int NUM_INDICATOR_TITLE = 3;
    // 指示器位置（BannerConfig）：5 靠左，6 居中，7 靠右
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitleView;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;

    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<View> mImageViews = new ArrayList<>();

    private int mBannerStyle = 1;
    private int mIndicatorGravity = CENTER;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private boolean mStarted;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The adapter has exactly one page per item, so after the last page this jumps back to page 0
     * without smooth scrolling (3 items: 0, 1, 2, then 0). The library instead adds two extra
     * pages so the loop scrolls on without a jump.
     */
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            if (count > 1 && mAutoPlay) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(mTask, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        mBottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(false);
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setVisibility(GONE);
        mBottomBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.addView(mIndicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setVisibility(GONE);
        mBottomBar.addView(mNumIndicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    /** 轮播间隔（毫秒） */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** 每张图对应的标题，需在 update/start 之前设置 */
    public Banner setBannerTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        return this;
    }

    /** 换成新的数据并重新开始轮播 */
    public void update(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        start();
    }

    /** 按当前数据建立图片和指示器，开始轮播 */
    public Banner start() {
        mStarted = true;
        stopAutoPlay();
        mImageViews.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            }
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mImageViews.add(imageView);
        }
        buildIndicator();
        mViewPager.setAdapter(new BannerPagerAdapter());
        showPosition(0);
        startAutoPlay();
        return this;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mImageViews.size();
        boolean numStyle = mBannerStyle == NUM_INDICATOR || mBannerStyle == NUM_INDICATOR_TITLE;
        boolean dotStyle = mBannerStyle != NOT_INDICATOR && !numStyle;
        mIndicator.setVisibility(dotStyle && count > 1 ? VISIBLE : GONE);
        mNumIndicator.setVisibility(numStyle && count > 0 ? VISIBLE : GONE);
        if (dotStyle) {
            float density = getResources().getDisplayMetrics().density;
            int size = (int) (8 * density);
            int margin = (int) (4 * density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                mIndicator.addView(dot, lp);
            }
        }
        // A title shows whenever any title is non-empty, whatever the style, whereas the library
        // shows titles only in its title styles.
        boolean hasTitle = false;
        for (String title : mTitles) {
            if (!TextUtils.isEmpty(title)) {
                hasTitle = true;
                break;
            }
        }
        mTitleView.setVisibility(hasTitle ? VISIBLE : GONE);
        mBottomBar.setBackgroundColor(hasTitle ? 0x44000000 : Color.TRANSPARENT);
        int horizontal = mIndicatorGravity == LEFT ? Gravity.START
                : mIndicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        mBottomBar.setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    private void showPosition(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
        if (!mImageViews.isEmpty()) {
            mNumIndicator.setText((position + 1) + "/" + mImageViews.size());
        }
        mTitleView.setText(position < mTitles.size() ? mTitles.get(position) : "");
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mAutoPlay && mImageViews.size() > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
