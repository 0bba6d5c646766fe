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
     * 自动下拉并进入刷新
     *
     * @return 是否开始了刷新
     */
    boolean autoRefresh();

    /**
     * 结束刷新，收起头部
     */
    RefreshLayout finishRefresh();
}
