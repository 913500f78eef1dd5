/*
 * Callback contract for a download button: it receives progress values, app state updates,
 * progress bar visibility and a click listener.
 */
package com.melvoto.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 下载按钮的状态更新
 */
public interface AtIUpdateDownloadButton {
    /**
     * 通过downloader的下载进度
     */
    void updateProgress(int p);
    void updateStatus(AppInfo state);
    void setProgressBarVisibility(int visibility);
    void setOnButtonListener(View.OnClickListener onButtonListener);
}
