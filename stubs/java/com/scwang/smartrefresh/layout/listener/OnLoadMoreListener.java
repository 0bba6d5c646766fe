/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which Maven Central does not serve: only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多监听（1.0.5 以后的写法）
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
