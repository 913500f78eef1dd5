/*
 * Callbacks that a pull-to-refresh widget fires to refresh or load more.
 */
package com.torvenix.pellanix.widget.PullToRefresh;

public interface PullToRefreshListener {
	/**
	 * 刷新回调接口
	 */
	void onRefresh();

	/**
	 * 加载回调接口
	 */
	void onLoadMore();
}
