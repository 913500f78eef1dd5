package com.torvenix.downframework.callback;

/**
 * Empty implementations are allowed, as AppCache.resetCache shows.
 */
public interface BMDownloadCallBack {
	/**
	 * 进度
	 * @param progress
	 */
	void downProgress(int progress);
	/**
	 * 下载状态
	 * @param status
	 */
	void loading(int status);
	/**
	 * 下载开始
	 */
	void onStart();
	/**
	 * 下载成功
	 */
	void downloadComplete();

	
}
