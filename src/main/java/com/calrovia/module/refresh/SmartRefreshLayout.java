/*
 * A FrameLayout that holds one refresh header and one content child and implements pull-to-refresh
 * by translating both views by mSpinner. At ACTION_DOWN, dispatchTouchEvent decides whether a pull
 * may start; once the finger passes the touch slop it takes over the gesture and maps finger
 * movement to mSpinner. Releasing at or past the header height moves to RefreshReleased, animates
 * to the header height, then enters Refreshing and calls the listener. finishRefresh waits for the
 * delay returned by the header's onFinish, animates back to zero and returns to None. setState
 * forwards each state change to the header, and the header calls back through mKernel.
 */
package com.calrovia.module.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.calrovia.module.refresh.api.RefreshInternal;
import com.calrovia.module.refresh.api.RefreshKernel;
import com.calrovia.module.refresh.api.RefreshLayout;
import com.calrovia.module.refresh.api.ScrollBoundaryDecider;
import com.calrovia.module.refresh.constant.RefreshState;
import com.calrovia.module.refresh.header.DotProgressHeader;
import com.calrovia.module.refresh.listener.OnRefreshListener;

/**
 * 下拉刷新布局：一个刷新头 + 一个内容 View。
 * 内容在顶部时下拉，头部随内容一起露出；超过头部高度松手进入刷新并回调 {@link OnRefreshListener}，
 * {@link #finishRefresh()} 后收起。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Length in milliseconds of every spinner animation: release, collapse and finish.
     */
    private static final int ANIMATION_DURATION = 250;
    /**
     * 手指移动距离与下拉距离之比
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * 最大下拉高度与头部高度之比
     */
    private static final float MAX_DRAG_RATE = 2.5f;

    protected RefreshInternal mRefreshHeader;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshListener mRefreshListener;
    protected ScrollBoundaryDecider mScrollBoundaryDecider;
    protected boolean mEnableRefresh = true;

    protected int mHeaderHeight;
    /**
     * Current pull distance in px, kept at zero or above. The header sits at mSpinner -
     * mHeaderHeight and the content at mSpinner, so 0 hides the header above the top edge and
     * mHeaderHeight shows all of it.
     */
    protected int mSpinner;
    /**
     * False makes the next onLayout re-read the header height and call onInitialized again; a
     * header swap or a kernel re-measure request clears it.
     */
    private boolean mHeaderInitialized;
    /**
     * Color painted behind the exposed header strip; 0 means nothing is painted.
     */
    private int mHeaderBackgroundColor;
    private final Paint mPaint = new Paint();

    private final int mTouchSlop;
    /**
     * Y where the gesture started. Once the slop is crossed it moves down by the slop, so the pull
     * starts from zero instead of jumping.
     */
    private float mTouchY;
    /**
     * Decided once per gesture at ACTION_DOWN and used for every later move.
     */
    private boolean mCanPull;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    /**
     * Lets the current header call back into the layout; requests from any other header are
     * ignored.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            if (internal == mRefreshHeader) {
                mHeaderBackgroundColor = backgroundColor;
                invalidate();
            }
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(RefreshInternal internal) {
            if (internal == mRefreshHeader) {
                mHeaderInitialized = false;
                requestLayout();
            }
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setRefreshHeader(new DotProgressHeader(context));
    }

    /**
     * 更换刷新头
     */
    public SmartRefreshLayout setRefreshHeader(RefreshInternal header) {
        // The old header's view is removed before the swap. With a null header, touch handling
        // passes every event straight through.
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        mHeaderBackgroundColor = 0;
        // Index 0 keeps the header below the content in drawing order; the parent check avoids
        // adding a view that is already a child of this layout.
        if (header != null && header.getView().getParent() != this) {
            addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /**
     * 使用圆点刷新头
     *
     * @param primaryColor 头部背景色
     * @param dotColor     圆点颜色
     */
    @SuppressWarnings("rawtypes")
    public SmartRefreshLayout setDotProgressHeader(int primaryColor, int dotColor) {
        DotProgressHeader header;
        // Reuses the current header when it is already a DotProgressHeader; otherwise a new one
        // replaces it.
        if (mRefreshHeader instanceof DotProgressHeader) {
            header = (DotProgressHeader) mRefreshHeader;
        } else {
            header = new DotProgressHeader(getContext());
            setRefreshHeader(header);
        }
        header.setPrimaryColor(primaryColor);
        header.setProgressDotColor(dotColor);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mScrollBoundaryDecider = boundary;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only a released or running refresh can be finished; in any other state the call does
        // nothing.
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            return this;
        }
        // Cancelling the release animation also skips its end runnable, so Refreshing is not
        // entered and the listener is not called after the finish.
        cancelAnimator();
        setState(RefreshState.RefreshFinish);
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The collapse runs only if the layout is still in RefreshFinish when the delay
                // ends.
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, resetToNone);
                }
            }
        }, Math.max(0, delay));
        return this;
    }

    /**
     * Runs when the collapse animation ends. Returning to None is what allows the next ACTION_DOWN
     * to start a pull.
     */
    private final Runnable resetToNone = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None);
        }
    };

    // ---------------------------------------------------------------- layout

    private View content() {
        // Re-resolves the content when none is cached or the cached view is no longer a child,
        // taking the first child that is not the header view; it stays null if only the header is
        // present.
        if (mRefreshContent == null || mRefreshContent.getParent() != this) {
            mRefreshContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        return mRefreshContent;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshHeader != null) {
            int height = mRefreshHeader.getView().getMeasuredHeight();
            // onInitialized runs again only on the first layout after a reset or when the header's
            // measured height changes, passing the extend height derived from the new height.
            if (!mHeaderInitialized || height != mHeaderHeight) {
                mHeaderHeight = height;
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, extendHeight());
            }
        }
        // Reapplied after every layout so that a content child resolved for the first time also
        // gets the current offset.
        applySpinner();
    }

    private int extendHeight() {
        // The pull allowed beyond the header: a 100 px header gives 100 * 1.5 = 150, so the total
        // maximum pull is 250 px.
        return (int) (mHeaderHeight * (MAX_DRAG_RATE - 1));
    }

    private void applySpinner() {
        if (mRefreshHeader != null) {
            // For example, mSpinner 40 with a 100 px header puts the header at -60, so its bottom
            // edge meets the content moved down by 40.
            mRefreshHeader.getView().setTranslationY(mSpinner - mHeaderHeight);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(mSpinner);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 头部露出区域的背景
        if (mHeaderBackgroundColor != 0 && mSpinner > 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, 0, getWidth(), mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running spinner animation; because it counts as cancelled, its end runnable is
        // skipped as well.
        cancelAnimator();
    }

    // ---------------------------------------------------------------- touch

    private boolean canRefresh() {
        // With no content no pull can start. A custom decider overrides the default test, which
        // requires that the content cannot scroll up any further.
        View content = content();
        if (content == null) return false;
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canRefresh(content);
        }
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshHeader == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                // 在手指按下、内容处理之前判断是否在顶部
                mCanPull = mEnableRefresh && mState == RefreshState.None && canRefresh();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mTouchY;
                // A pull starts only on a downward move larger than the slop in a gesture allowed
                // at ACTION_DOWN; for example, slop 8 and dy 20 start dragging with dy 12.
                if (!mDragging && mCanPull && dy > mTouchSlop) {
                    mDragging = true;
                    mTouchY += mTouchSlop;
                    dy -= mTouchSlop;
                    cancelAnimator();
                    // A synthetic ACTION_CANCEL tells the children to drop whatever they were
                    // tracking, such as a scroll or press, before this layout consumes the rest of
                    // the gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Finger distance is halved and clamped to the range 0 to header plus extend;
                    // with a 100 px header, dy 300 gives 150 and dy 600 gives 300, clamped to 250.
                    int max = mHeaderHeight + extendHeight();
                    moveSpinner((int) Math.min(Math.max(0, dy * DRAG_RATE), max), true);
                    // While dragging, moves are consumed and never reach the children.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Release in ReleaseToRefresh starts a refresh; any shallower pull slides back
                    // and returns to None.
                    if (mState == RefreshState.ReleaseToRefresh) {
                        releaseToRefresh();
                    } else {
                        animateSpinner(0, resetToNone);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------------------------------------------------------------- spinner

    private void moveSpinner(int spinner, boolean dragging) {
        // The state is recomputed only for finger drags, so animation steps do not overwrite
        // RefreshReleased or RefreshFinish; a header height of 0 keeps the state at
        // PullDownToRefresh.
        mSpinner = Math.max(0, spinner);
        applySpinner();
        invalidate();
        if (dragging) {
            setState(mSpinner >= mHeaderHeight && mHeaderHeight > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        }
    }

    private void releaseToRefresh() {
        setState(RefreshState.RefreshReleased);
        mRefreshHeader.onReleased(this, mHeaderHeight, extendHeight());
        // Settles the spinner at the header height; the end runnable enters Refreshing only if the
        // state is still RefreshReleased.
        animateSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.RefreshReleased) return;
                setState(RefreshState.Refreshing);
                mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, extendHeight());
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void animateSpinner(int target, final Runnable end) {
        cancelAnimator();
        // When the spinner is already at the target, no animator is created and the end runnable
        // runs synchronously.
        if (mSpinner == target) {
            if (end != null) end.run();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd, and this flag keeps its end
            // runnable from running.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared only if it still refers to this animator, so a newer
                // animation started in the meantime stays tracked.
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // The field is cleared before cancel so that the resulting callbacks see no current
            // animator.
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void setState(RefreshState state) {
        // Repeats are dropped, so the header only sees real transitions, each with its old and new
        // state.
        if (mState == state) return;
        RefreshState old = mState;
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }
}
