/*
 * Chainable controls a refresh container offers: enabling pull, the refresh callback, the boundary
 * decider and finishing.
 */
package com.calrovia.module.refresh.api;

import com.calrovia.module.refresh.listener.OnRefreshListener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    /**
     * 结束刷新，收起头部
     */
    RefreshLayout finishRefresh();
}
