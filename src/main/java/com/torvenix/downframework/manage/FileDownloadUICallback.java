/*
 * Turns download events into AppInfo state values and sticky EventBus posts for the UI, and passes
 * a progress percent to an optional BMDownloadCallBack. onFailure picks the resulting state by
 * comparing the saved file on disk with the task's total size. Depending on that comparison, it
 * keeps a partial file, treats a complete file as finished, or deletes the file. onResponse marks
 * the AppInfo finished and checks the download manager's list for any other download still
 * running. If none is found, it posts CloseServiceNotice.
 */
package com.torvenix.downframework.manage;

import android.app.Service;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.service.BMDownloadService;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载进度与状态的界面回调
 * <p>
 * 通过EventBus分发下载状态
 */
public class FileDownloadUICallback extends Callback {

    /**
     * Optional listener; only onStart and onLoading call it.
     */
    private BMDownloadCallBack downloadCallback;
    private AppInfo downloadInfo;
    private Service mService;

    public FileDownloadUICallback(BMDownloadCallBack downloadCallback, AppInfo downloadInfo) {
        this.downloadCallback = downloadCallback;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onStart() {
        if (downloadCallback != null)
            downloadCallback.onStart();

        //添加下载游戏id和启动时刻
        downloadInfo.setState(downloadInfo.getTaskEntity().getTaskStatus());
        // The start time is stored as a decimal string of the current millis.
        downloadInfo.setGameId("" + System.currentTimeMillis());
        // Sticky posts let subscribers that register later still get the latest event of this
        // type.
        EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(downloadInfo));
    }

    @Override
    public void onCancelled() {
        // Cancellation always sets state 4, whatever the task status is.
        downloadInfo.setState(4);

        //删除任务，重新下载时，刷新列表
        if (downloadInfo.isDelSucceed()) {
            // Posted as a plain, non-sticky event, so only subscribers registered now receive it.
            EventBus.getDefault().post(new DeletTaskResumDownloadEvent(downloadInfo));
        }

        EventBus.getDefault().postSticky(new NotifyExceptionEvent(downloadInfo));
    }

    @Override
    public void onLoading(long current, long total) {
        // The guard avoids dividing by zero; e.g. 300 of 1200 bytes gives 30000 / 1200 = 25.
        if (downloadCallback != null && current >= 0 && total > 0) {
            downloadCallback.loading((int) (100 * current / total));
        }
        BmLogUtils.i(downloadInfo.getAppname() + " loading taskEntity state: " + downloadInfo.getTaskEntity().getTaskStatus());
        BmLogUtils.i(downloadInfo.getAppname() + " loading taskEntity state: " + current + " / " + total);

        // State is forced to 2 on every tick, ignoring the task status logged above.
        downloadInfo.setState(2);

        // The progress event is posted between the loading and downProgress calls, both with the
        // same percent.
        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));

        if (downloadCallback != null && current >= 0 && total > 0) {
            downloadCallback.downProgress((int) (100 * current / total));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, int statuscode, Exception error) {
        BmLogUtils.e("FileDownloadUICallback", error.toString() + " *** flag:" + statuscode + " *** progress:" + downloadInfo.getProgress());
        BmLogUtils.e("FileDownloadUICallback", error.toString() + " ||| " + downloadInfo.toString());


        // Codes 302, 304 and 308 take the else branch; every other code starts from state 4.
        if (statuscode != 308 && statuscode != 304
                && statuscode != 302) {
            downloadInfo.setState(4);

            BmLogUtils.e("FileDownloadUICallback", "1111111111111111");

            // Below 100 percent, a non-empty saved file whose length equals the task's total size
            // counts as done: state 5, progress 100, post and return. Otherwise state 4 is posted
            // at the end.
            if (downloadInfo.getProgress() != 100) {

                if (TextUtils.isEmpty(downloadInfo.getApksavedpath()) == false) {
                    File file = new File(downloadInfo.getApksavedpath());
                    if (file.exists() && file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                        BmLogUtils.e("FileDownloadUICallback", "222222222222222222");
                        downloadInfo.setState(5);
                        downloadInfo.setProgress(100);

                        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                        return;
                    }
                }
            } else if (TextUtils.isEmpty(downloadInfo.getApksavedpath()) == false) {
                BmLogUtils.e("FileDownloadUICallback", "333333333333333333");
                File file = new File(downloadInfo.getApksavedpath());
                if (file.exists() && file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {

                    if (downloadInfo.getState() != 5) {
                        BmLogUtils.e("FileDownloadUICallback", "444444444444444444");
                        downloadInfo.setState(5);
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                    }
                    return;
                }
            }
        } else {

            // For 308 below 100 percent, a complete file is finished, a partial file shorter than
            // a known total keeps state 4, and anything else is deleted and falls through to state
            // 3.
            if (downloadInfo.getProgress() != 100 && statuscode == 308) {
                BmLogUtils.e("FileDownloadUICallback", "55555555555555");
                if (TextUtils.isEmpty(downloadInfo.getApksavedpath()) == false) {
                    File file = new File(downloadInfo.getApksavedpath());
                    if (file.exists()) {
                        if (file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                            BmLogUtils.e("FileDownloadUICallback", "666666666666666666666");
                            downloadInfo.setState(5);
                            downloadInfo.setProgress(100);
                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                            return;
                        } else {
                            BmLogUtils.e("FileDownloadUICallback", "77777777777777777777");
                            // A file longer than the total, or a total of 0, also leads to
                            // deletion.
                            if (file.length() > 0 && (downloadInfo.getTaskEntity().getTotalSize() != 0) && (file.length() < downloadInfo.getTaskEntity().getTotalSize())) {
                                downloadInfo.setState(4);
                                EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                                BmLogUtils.e("FileDownloadUICallback", "88888888888888888888");
                                return;
                            } else {
                                file.delete();
                            }
                        }
                    }
                }
            } else if (TextUtils.isEmpty(downloadInfo.getApksavedpath()) == false) {
                // Same checks for 308 at 100 percent, except progress is not reset and a complete
                // file posts only on a state change.
                if (statuscode == 308) {
                    BmLogUtils.e("FileDownloadUICallback", "9999999999999999");
                    File file = new File(downloadInfo.getApksavedpath());
                    if (file.exists()) {
                        BmLogUtils.e("FileDownloadUICallback", "file.length()：" + file.length());
                        if (file.length() > 0 && file.length() == downloadInfo.getTaskEntity().getTotalSize()) {
                            BmLogUtils.e("FileDownloadUICallback", "!!!!!!!!!!!!!!!!!!!!!!");
                            if (downloadInfo.getState() != 5) {
                                downloadInfo.setState(5);
                                EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                            }
                            return;

                        } else {
                            if (file.length() > 0 && (downloadInfo.getTaskEntity().getTotalSize() != 0) && (file.length() < downloadInfo.getTaskEntity().getTotalSize())) {
                                downloadInfo.setState(4);
                                EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
                                BmLogUtils.e("FileDownloadUICallback", "^^^^^^^^^^^^");
                                return;
                            } else {
                                BmLogUtils.e("FileDownloadUICallback", "$$$$$$$$$");
                                file.delete();
                            }
                        }
                    }
                }

            }
            // Reached by 302 and 304 every time, and by 308 whenever no branch above returned,
            // e.g. an empty save path.
            BmLogUtils.e("FileDownloadUICallback", "**************");
            downloadInfo.setState(3);
        }

        // One sticky post covers every path that did not return early.
        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));


        BmLogUtils.i(downloadInfo.getAppname() + " onFailure taskEntity state: " + downloadInfo.getTaskEntity().getTaskStatus());
        BmLogUtils.i(downloadInfo.getAppname() + " onFailure  state: " + downloadInfo.getFakeDownload() + "-----" + downloadInfo.getGameSize());

    }

    @Override
    public void onResponse(Object object) {
        // Completion sets state 5 and stores the end time, as a millis string, in the game name
        // field.
        downloadInfo.setState(5);

        //添加下载结束时间
        downloadInfo.setGameName("" + System.currentTimeMillis());

        // 关闭前台下载Service
        if (BMDownloadManager.mContext != null) {
            // The service check runs only when the static manager context has been set.
            BMDownloadManager mManager = BMDownloadService.getDownloadManager(BMDownloadManager.mContext);
            if (mManager != null) {
                List<AppInfo> mDownloadList = mManager.getDownloadInfoList();

                if (mDownloadList != null && mDownloadList.size() != 0) {

                    boolean flag = false;
                    Iterator<AppInfo> iterator = mDownloadList.iterator();
                    while (iterator.hasNext()) {
                        AppInfo mInfo = iterator.next();
                        // Entries with appstatus 2 are skipped; any other entry in state 0, 1 or 2
                        // counts as still active.
                        if (mInfo.getAppstatus() == 2) {
                            continue;
                        }
                        if (mInfo.getState() == 0 || mInfo.getState() == 2 || mInfo.getState() == 1) {
                            flag = true;
                            break;
                        }
                    }
                    // A null or empty list skips the check, so no close notice is posted in that
                    // case.
                    if (!flag) {
                        BmLogUtils.e("LJW", "关闭前台下载Service");
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }
                }
            }
        }

        // Both events are posted whether or not the close notice was sent.
        EventBus.getDefault().postSticky(new NotifyProgressEvent(downloadInfo));
        EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(downloadInfo));
    }
}
