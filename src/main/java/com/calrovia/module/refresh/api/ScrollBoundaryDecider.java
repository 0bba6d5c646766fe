/*
 * Pluggable scroll-edge tests a refresh container consults before starting a pull.
 */
package com.calrovia.module.refresh.api;

import android.view.View;

/**
 * 判断内容是否滚动到边界（是否允许下拉刷新 / 上拉加载）
 */
public interface ScrollBoundaryDecider {

    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
