/*
 * Contract for a download button view: update its state from an AppInfo, show progress, take a
 * click listener and toggle its progress bar.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface IUpdateDownloadButton {
    void updateStatus(AppInfo appInfo);
    void updateProgress(int progress);
    void setOnButtonListener(View.OnClickListener listener);
    void setProgressBarVisibility(int visibility);
}
