/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which Maven Central does not serve: only the members this app calls.
 * A FrameLayout around its content: pulling the content down past the header height (when it can't scroll up) refreshes,
 * pulling it up past the footer height (when it can't scroll down) loads more. Both the 1.0.4 spellings (OnLoadmoreListener, finishLoadmore) and the later ones (finishLoadMore) are accepted. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps its content children and moves them vertically with setTranslationY: a vertical drag that
 * starts where no child under the finger can scroll further becomes a pull, release past the
 * header or footer height starts a refresh or a load, and the finish calls animate the offset back
 * to 0. mState orders the steps: a pull can begin only from STATE_NONE, and the finish calls act
 * only in the matching busy state. Unlike the library, which shows separate header and footer
 * views, this stub has none and paints a single text hint in the strip the offset uncovers.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;   // 正在下拉
    private static final int STATE_PULL_UP = 2;     // 正在上拉
    private static final int STATE_REFRESHING = 3;  // 正在刷新
    private static final int STATE_LOADING = 4;     // 正在加载

    private int mState = STATE_NONE;
    /** 内容的纵向偏移：>0 露出头部，<0 露出尾部 */
    private float mOffset;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private static final float FOOTER_MAX_DRAG_RATE = 2f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    /** 没有更多数据（setLoadMoreOver），下次刷新时恢复 */
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnLoadmoreListener mLoadmoreListener;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mHintText = "";

    /**
     * Only attrs is passed to FrameLayout: the library's own XML attributes, such as
     * srlEnableRefresh or srlEnableLoadmore, are not read here, so the defaults in the fields and
     * the setters are the only configuration.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density + 0.5f);
        mFooterHeight = (int) (60 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    // ---------------------------------------------------------------- 设置

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** 手指移动距离与内容移动距离的比例 */
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** 下拉最大距离与头部高度的比例 */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    /** 标记没有更多数据：结束正在进行的加载，之后不再触发加载更多，直到下一次刷新 */
    public SmartRefreshLayout setLoadMoreOver() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mNoMoreData = true;
                if (mState == STATE_LOADING) {
                    mState = STATE_NONE;
                }
                mHintText = "没有更多数据了";
                animateOffsetTo(0);
            }
        }, 0);
        return this;
    }

    // ---------------------------------------------------------------- 触发

    // ---------------------------------------------------------------- 结束

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(final boolean success) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_NONE;
                    mHintText = success ? "刷新完成" : "刷新失败";
                    animateOffsetTo(0);
                }
            }
        }, 0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        finishLoadMoreDelayed(0, success);
        return this;
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        finishLoadMoreDelayed(0, success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        finishLoadMoreDelayed(delayed, true);
        return this;
    }

    private void finishLoadMoreDelayed(int delayed, final boolean success) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mState = STATE_NONE;
                    mHintText = success ? "加载完成" : "加载失败";
                    animateOffsetTo(0);
                }
            }
        }, delayed);
    }

    // ---------------------------------------------------------------- 内部

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mNoMoreData = false;
        mHintText = "正在刷新...";
        animateOffsetTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mHintText = "正在加载...";
        animateOffsetTo(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void runOnUi(Runnable action, long delayed) {
        if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mHandler.postDelayed(action, Math.max(0, delayed));
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        final float end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOffset(end);
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (mState == STATE_PULL_DOWN) {
            mHintText = offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新";
        } else if (mState == STATE_PULL_UP) {
            mHintText = -offset >= mFooterHeight ? "释放立即加载" : "上拉加载更多";
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0 || mHintText.length() == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float centerY = mOffset > 0 ? mOffset / 2 : getHeight() + mOffset / 2;
        canvas.drawText(mHintText, getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- 手势

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return isEnabled() && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !tryStartDrag(ev)) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) * mDragRate;
                if (mState == STATE_PULL_DOWN) {
                    offset = Math.max(0, Math.min(offset, mHeaderHeight * mHeaderMaxDragRate));
                } else {
                    offset = Math.min(0, Math.max(offset, -mFooterHeight * FOOTER_MAX_DRAG_RATE));
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 纵向移动超过阈值且内容已到顶/到底时开始拖动 */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mState != STATE_NONE || !isEnabled()) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !canChildScroll(this, -1, mDownX, mDownY)) {
            mState = STATE_PULL_DOWN;
        } else if (dy < 0 && mEnableLoadMore && !mNoMoreData && !canChildScroll(this, 1, mDownX, mDownY)) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mDownY = ev.getY();
        mDragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release(boolean fingerUp) {
        if (fingerUp && mState == STATE_PULL_DOWN && mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (fingerUp && mState == STATE_PULL_UP && -mOffset >= mFooterHeight) {
            startLoadMore();
        } else {
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
    }

    /** 触点 (x, y) 下的子 View（逐层）是否还能朝 direction 方向滚动 */
    private static boolean canChildScroll(ViewGroup group, int direction, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (cx < 0 || cy < 0 || cx > child.getWidth() || cy > child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && canChildScroll((ViewGroup) child, direction, cx, cy)) {
                return true;
            }
        }
        return false;
    }
}
