/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which Maven Central does not serve: only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
