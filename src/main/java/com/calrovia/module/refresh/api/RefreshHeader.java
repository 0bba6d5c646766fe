package com.calrovia.module.refresh.api;

/**
 * 下拉刷新头
 */
public interface RefreshHeader extends RefreshInternal {
}
