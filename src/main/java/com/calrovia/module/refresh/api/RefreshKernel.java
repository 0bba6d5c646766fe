package com.calrovia.module.refresh.api;

/**
 * 刷新布局提供给刷新头的操作
 */
public interface RefreshKernel {

    /**
     * 用指定颜色绘制刷新头露出区域的背景
     */
    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);

    /**
     * 刷新头内容变化，重新测量高度
     */
    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);
}
