/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which Maven Central does not serve: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * 加载更多监听（1.0.4 及以前的写法）
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
