/*
 * Base class for header views: a RelativeLayout that returns itself as its view and reports
 * Translate as its spinner style unless a subclass changes mSpinnerStyle. Every layout callback is
 * a no-op, so subclasses override only the stages they react to.
 */
package com.calrovia.module.refresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrovia.module.refresh.api.RefreshInternal;
import com.calrovia.module.refresh.api.RefreshKernel;
import com.calrovia.module.refresh.api.RefreshLayout;
import com.calrovia.module.refresh.constant.RefreshState;
import com.calrovia.module.refresh.constant.SpinnerStyle;

/**
 * 刷新头基类，各回调默认不做处理
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    /**
     * This is the only constructor, so subclasses must pass attrs and a default style attribute
     * themselves.
     */
    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}
