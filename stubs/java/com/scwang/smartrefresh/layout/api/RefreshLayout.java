/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which Maven Central does not serve: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局对外接口（监听回调里拿到的就是 SmartRefreshLayout 本身）
 */
public interface RefreshLayout {

    /** 结束加载更多 */
    RefreshLayout finishLoadMore();

    /** 延时 delayed 毫秒后结束加载更多 */
    RefreshLayout finishLoadmore(int delayed);
}
