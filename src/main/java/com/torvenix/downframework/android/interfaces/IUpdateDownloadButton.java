package com.torvenix.downframework.android.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 版本升级的下载按钮
 * 
 */
public interface IUpdateDownloadButton {
	
	/**
	 * 更新进度条   —————————— 更新下载按钮上面的进度条的进度
	 * 
	 * @param progress
	 */
	void updateProgress(int progress);
	
	/**
	 * 设置进度条是否显示
	 * 
	 */
	void setProgressBarVisibility(int visibility);
	
	/**
	 * 更新状态
	 * 
	 * @param appInfo
	 */
	void updateStatus(AppInfo appInfo);
	
	/**
	 * 设置点击事件
	 * 
	 */
	void setOnButtonListener(View.OnClickListener listener);
	
}
