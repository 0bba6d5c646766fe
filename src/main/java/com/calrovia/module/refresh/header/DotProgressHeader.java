/*
 * Builds a pull-to-refresh header that shows a title line and a dilating-dots progress bar, both
 * centred on top of each other. The constructor creates the views, settles the vertical padding
 * and loads the title texts from XML attributes, static overrides or string resources. The refresh
 * layout then drives the header: onInitialized stores the kernel and paints the background,
 * onStateChanged swaps the title text, onStartAnimator or onReleased shows the dots, and onFinish
 * hides them. The chainable setters return the subclass type through self().
 */
package com.calrovia.module.refresh.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.module.refresh.R;
import com.calrovia.module.refresh.api.RefreshHeader;
import com.calrovia.module.refresh.api.RefreshInternal;
import com.calrovia.module.refresh.api.RefreshKernel;
import com.calrovia.module.refresh.api.RefreshLayout;
import com.calrovia.module.refresh.constant.RefreshState;
import com.calrovia.module.refresh.constant.SpinnerStyle;
import com.calrovia.module.refresh.dotprogress.DilatingDotsProgressBar;
import com.calrovia.module.refresh.internal.InternalAbstract;
import com.calrovia.module.refresh.util.DensityUtil;
import com.calrovia.module.refresh.util.SmartUtil;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * T is the concrete subclass, so the fluent setters return that type and subclasses can chain
 * calls without casts.
 */
public class DotProgressHeader<T extends DotProgressHeader> extends InternalAbstract implements RefreshInternal,RefreshHeader {
    public static final byte ID_IMAGE_PROGRESS = 3;
    public static final byte ID_IMAGE_ARROW    = 2;
    public static final byte ID_TEXT_TITLE     = 1;
    /**
     * Added straight to this view with CENTER_IN_PARENT, not into mCenterLayout, so the dots sit
     * over the title rather than beside it.
     */
    protected DilatingDotsProgressBar mProgressView;
    protected TextView mTitleText;
    protected LinearLayout mCenterLayout;

    private String mTextPulling;
    private String mTextLoading;
    private String mTextRelease;
    private String mTextSecondary;
    private String mTextRefreshing;
    /**
     * Null until setPrimaryColor is called from outside setPrimaryColors. While it is non-null,
     * setPrimaryColors ignores theme colours from the layout.
     */
    protected Integer mPrimaryColor;

    /**
     * Colour handed to the kernel in onInitialized. Setting it before the header is attached still
     * takes effect once the kernel exists.
     */
    protected int mBackgroundColor;
    protected int mFinishDuration = 500;
    protected int mPaddingTop = 20;
    protected int mPaddingBottom = 20;
    /**
     * Height of the tallest child, taken once on the first measure pass. It stays 0 until then.
     */
    protected int mMinHeightOfContent = 0;
    protected RefreshKernel mRefreshKernel;

    public DotProgressHeader(Context context) {
        this(context,null);
    }
    public DotProgressHeader(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    @SuppressWarnings("deprecation")
    public DotProgressHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With Translate, the header moves with the content instead of being revealed behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        mProgressView = new DilatingDotsProgressBar(context);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);

        DensityUtil density = new DensityUtil();
        mTitleText.setId(ID_TEXT_TITLE);
        mProgressView.setId(ID_IMAGE_PROGRESS);
        // The centre column takes the framework widget_frame id, while the title and dots use the
        // small numeric ids declared above.
        mCenterLayout.setId(android.R.id.widget_frame);
        mCenterLayout.addView(mTitleText, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        RelativeLayout.LayoutParams lpCenter = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lpCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mCenterLayout, lpCenter);

        RelativeLayout.LayoutParams lpArrow = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lpArrow.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mProgressView, lpArrow);

        // Keeps any padding set in XML and fills only a zero side with 20dp. For example, top 0
        // and bottom 8px gives top 20dp and bottom 8px. Both values are saved so onMeasure can
        // restore them when the height is not exact.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), mPaddingTop = density.dip2px( 20), getPaddingRight(), mPaddingBottom = density.dip2px( 20));
            } else {
                mPaddingTop = density.dip2px( 20);
                mPaddingBottom = getPaddingBottom();
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            }
        } else {
            if (getPaddingBottom() == 0) {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = density.dip2px( 20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            } else {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }

        // Reuses the ClassicsHeader styleable, so the same XML attributes configure both headers.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            // The XML size is a pixel dimension, so it is applied with COMPLEX_UNIT_PX. The 16 in
            // the other branch goes through setTextSize(float), which reads it as sp.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        // Each text is resolved in three steps: the XML attribute first, then the static
        // ClassicsHeader field if it is non-null, then the packaged string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            if (ClassicsHeader.REFRESH_HEADER_PULLING != null) {
                mTextPulling = ClassicsHeader.REFRESH_HEADER_PULLING;
            } else {
                mTextPulling = context.getString(R.string.srl_header_pulling);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            if (ClassicsHeader.REFRESH_HEADER_LOADING != null) {
                mTextLoading = ClassicsHeader.REFRESH_HEADER_LOADING;
            } else {
                mTextLoading = context.getString(R.string.srl_header_loading);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            if (ClassicsHeader.REFRESH_HEADER_RELEASE != null) {
                mTextRelease = ClassicsHeader.REFRESH_HEADER_RELEASE;
            } else {
                mTextRelease = context.getString(R.string.srl_header_release);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            mTextSecondary = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            if (ClassicsHeader.REFRESH_HEADER_SECONDARY != null) {
                mTextSecondary = ClassicsHeader.REFRESH_HEADER_SECONDARY;
            } else {
                mTextSecondary = context.getString(R.string.srl_header_secondary);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            if (ClassicsHeader.REFRESH_HEADER_REFRESHING != null) {
                mTextRefreshing = ClassicsHeader.REFRESH_HEADER_REFRESHING;
            } else {
                mTextRefreshing = context.getString(R.string.srl_header_refreshing);
            }
        }
        // The TypedArray must be recycled only after every attribute has been read.
        ta.recycle();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, any difference between that height and the content height is split
        // evenly between top and bottom padding. For example, height 100 and content 140 give (100
        // - 140) / 2 = -20 on each side. A height at or above the content height gets zero
        // padding. Otherwise the saved XML or default padding is used.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height < mMinHeightOfContent) {
                int padding = (height - mMinHeightOfContent) / 2;
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remember the tallest child once, as the minimum content height
        if (mMinHeightOfContent == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                int contentHeight = getChildAt(i).getMeasuredHeight();
                if (mMinHeightOfContent < contentHeight)
                    mMinHeightOfContent = contentHeight;
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the dots animation when the view leaves the window, so it does not keep running
        // while detached.
        if (Build.VERSION.SDK_INT >= 14) {
            mProgressView.hideNow();
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        mRefreshKernel = kernel;
        // Uses mBackgroundColor, which holds any primary colour set before this point.
        kernel.requestDrawBackgroundFor(this, mBackgroundColor);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        mProgressView.setVisibility(VISIBLE);
        mProgressView.showNow();
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        // Release starts the same dots animation as onStartAnimator, so the dots appear from
        // whichever of the two callbacks arrives first.
        onStartAnimator(layout, height, extendHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(GONE);
        mProgressView.hideNow();
        // The value returned to the layout is the configured finish duration, 500 by default, or
        // whatever setFinishDuration set.
        return mFinishDuration;
    }
    @Override
    public void setPrimaryColors(int... colors) {
        // Theme colours apply only when at least one colour is given, the background is not a
        // bitmap, and no primary colour has been set directly. mPrimaryColor is reset to null
        // afterwards, so later theme updates still get through, while the colour stays in
        // mBackgroundColor.
        if (colors.length > 0 && !(getBackground() instanceof BitmapDrawable) && mPrimaryColor == null) {
            setPrimaryColor(colors[0]);
            mPrimaryColor = null;
        }
    }

    @SuppressWarnings("unchecked")
    public T setProgressDotColor(int color){
        // Null check before setting the dot colour.
        if(mProgressView != null){
            mProgressView.setDotColor(color);
        }
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setSpinnerStyle(SpinnerStyle mode) {
        this.mSpinnerStyle = mode;
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setPrimaryColor(int primaryColor) {
        // Stores the colour both as the background and as an explicit primary colour, which blocks
        // later setPrimaryColors calls. The redraw request goes out only if onInitialized has
        // already supplied a kernel.
        this.mBackgroundColor = this.mPrimaryColor = primaryColor;
        if (mRefreshKernel != null)
            mRefreshKernel.requestDrawBackgroundFor(this, mPrimaryColor);

        return self();
    }
    @SuppressWarnings("unchecked")
    public T setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setPrimaryColorId(int colorId) {
        // Resolves the resource id to a colour through SmartUtil, then applies it as the primary
        // colour.
        setPrimaryColor(SmartUtil.getColor(getContext(), colorId));
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setAccentColorId(int accentColorId) {
        setAccentColor(SmartUtil.getColor(getContext(), accentColorId));
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(size);
        if (mRefreshKernel != null) {
            // A larger or smaller title changes the header height, so an attached header asks the
            // kernel to measure it again.
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    public T setDrawableMarginRight(float dp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mProgressView.getLayoutParams();
        mProgressView.setLayoutParams(lp);
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float dp) {
        ViewGroup.LayoutParams lpPa = mProgressView.getLayoutParams();
        mProgressView.setLayoutParams(lpPa);
        return self();
    }
    @SuppressWarnings("unchecked")
    public T setDrawableProgressSize(float dp) {
        // Converts dp to pixels and makes the progress view square with that size. For example, a
        // width and height of 24dp become equal pixel values.
        int size = DensityUtil.dp2px( dp);
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.height = lp.width = size;
        mProgressView.setLayoutParams(lp);
        return self();
    }
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Refreshing, Loading and RefreshReleased clear the title so only the dots show. Pulling,
        // release and second-level states show their texts. Any other state leaves the current
        // text as it is.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                break;
            case Refreshing:
                mTitleText.setText("");
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                break;
            case Loading:
                mTitleText.setText("");
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                break;
            case RefreshReleased:
                mTitleText.setText("");
                break;
            default:
                break;
        }
    }
    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }
}
