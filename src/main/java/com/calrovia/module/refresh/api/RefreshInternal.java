/*
 * The contract between a refresh layout and its header view. SmartRefreshLayout calls
 * onInitialized after measuring and onStateChanged on every change. It calls onReleased and
 * onStartAnimator as a refresh begins, and onFinish when it ends, waiting the returned delay
 * before collapsing.
 */
package com.calrovia.module.refresh.api;

import android.view.View;

import com.calrovia.module.refresh.constant.RefreshState;
import com.calrovia.module.refresh.constant.SpinnerStyle;

/**
 * 刷新头的公共接口，由 {@link RefreshLayout} 在各阶段回调
 */
public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * 主题色：colors[0] 为背景色
     */
    void setPrimaryColors(int... colors);

    /**
     * 布局完成后回调
     *
     * @param height       头部高度
     * @param extendHeight 超出头部高度还能继续下拉的高度
     */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 进入刷新状态，开始动画
     */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /**
     * 手指释放，即将开始刷新
     */
    void onReleased(RefreshLayout layout, int height, int extendHeight);

    /**
     * 刷新结束
     *
     * @return 收起头部前停留的毫秒数
     */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
