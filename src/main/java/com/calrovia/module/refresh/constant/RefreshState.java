/*
 * Lifecycle states a refresh container moves through and reports to its header.
 */
package com.calrovia.module.refresh.constant;

/**
 * 刷新状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    Loading,
    RefreshFinish
}
