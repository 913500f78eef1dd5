/*
 * Contract for a widget that shows a download: a button listener, progress bar visibility and
 * value, and status taken from an AppInfo.
 */
package app.download.callback;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface DownloadView {
    public void setOnButtonListener(View.OnClickListener onButtonListener);

    public void setProgressBarVisibility(int state);

    public void updateProgress(int progress);

    public void updateStatus(AppInfo app);
}
