/*
 * Called once a released pull reaches the Refreshing state.
 */
package com.calrovia.module.refresh.listener;

import com.calrovia.module.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
