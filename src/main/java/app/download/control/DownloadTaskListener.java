/*
 * Wraps an optional DownloadCallback for one AppInfo and mirrors each download event into that
 * AppInfo, its database row and a notification. Most callbacks first copy the task entity's status
 * into the AppInfo when an entity exists. They then save through DownloadTaskManager.dbManager and
 * forward to the wrapped callback. Progress and cancel show the notification keyed by the app id;
 * finish, failure and success cancel it. Failures also map error codes to toasts. The order
 * differs between callbacks: onProgress and onFinish save before forwarding, onFailure forwards
 * before saving, and onCancel does not save.
 */
package app.download.control;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;

import okhttp3.Call;

import app.util.ActivityStack;
import app.util.AppBrand;
import app.download.callback.DownloadCallback;
import app.download.task.TaskEntity;
import app.core.download.notify.compat.helper.NotificationHelper;
import app.support.log.util.LogHelper;

public class DownloadTaskListener extends DownloadCallback {
    public Context context;
    public NotificationHelper notifier;
    public AppInfo appInfo;
    public DownloadCallback listener;
    /**
     * This builder is cached, so each update changes the same builder and earlier settings such as
     * the progress bar carry over.
     */
    public Notification.Builder notificationBuilder;

    public DownloadTaskListener(Context context, AppInfo appInfo, DownloadCallback callback) {
        this.listener = callback;
        this.appInfo = appInfo;
        this.context = context;
        this.notifier = new NotificationHelper(context);
    }

    @Override
    public void onProgress(long downloadSize, long contentLength) {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if(taskEntity != null){
            appInfo.setState(taskEntity.getStatus());
        }
        appInfo.setFileLength(contentLength);
        appInfo.setGameSize(contentLength);
        appInfo.setFakeDownload(downloadSize);

        int progress = 0;
        if (contentLength > 0)
            progress = (int) ((downloadSize * 100) / (contentLength));
        appInfo.setProgress(progress);
        Log.e("LJW", "percent:" + progress);
        try {
            // The AppInfo is written to the database on every progress tick.
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
        } catch (DbException e) {
            LogHelper.error(e.getMessage(), e);
        }
        if (listener != null) {
            listener.onProgress(downloadSize, contentLength);
        }
        // 更新通知栏
        notificationBuilder = getNotificationBuilder().setContentTitle(appInfo.getAppname())
                .setContentText("正在下载").setProgress(100, progress, false);
        // The app id is cast to int for the notification id, so ids with the same low 32 bits
        // share one notification.
        notifier.show((int) appInfo.getAppid(), notificationBuilder);
    }

    @Override
    public void onFinish() {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        // When delete did not succeed and the state is -1, nothing is saved or forwarded and the
        // notification is not cancelled.
        if(!appInfo.isDelSucceed() && appInfo.getState() == -1){
            return;
        }

        // Like the other callbacks, the state is taken from the task entity only when there is one.
        if(taskEntity != null){
            appInfo.setState(taskEntity.getStatus());
        }
        try {
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
            if (listener != null) {
               // Forwarded only if the save succeeds; a DbException skips the wrapped callback but
               // still cancels the notification.
               listener.onFinish();
            }
        } catch (DbException e) {
            LogHelper.error(e.getMessage(), e);
        }
        notifier.cancel((int) appInfo.getAppid());
    }

    @Override
    public void onCancel() {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if(taskEntity != null){
            appInfo.setState(taskEntity.getStatus());
        }
        if (listener != null) {
            listener.onCancel();
        }
        // The reused builder keeps any progress bar set by onProgress, and only the text changes.
        notificationBuilder = getNotificationBuilder().setContentTitle(appInfo.getAppname()).setContentText("等待下载");
        notifier.show((int) appInfo.getAppid(), notificationBuilder);
    }

    public Notification.Builder getNotificationBuilder() {
        if(notificationBuilder == null){
            // Built once with the app name; later calls return this same builder.
            notificationBuilder = notifier.createBuilder(AppBrand.getAppName(context), "准备下载");
        }
        return notificationBuilder;
    }

    @Override
    public void onFailure(Call call, int code, Exception e) {
        if(e instanceof IOException){
            // Running out of disk space is detected by matching the exception's text. This toast
            // comes in addition to any toast the code switch below shows.
            if(e.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)")){
                Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();

            }
        }
        switch (code) {
            case 304:
                Toast.makeText(context, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
                break;
            case 301:
                // The 301 toast is skipped when there is no top activity or when the top
                // activity's simple name is MainActivity.
                if (ActivityStack.Companion.getTopActivity() != null &&  !TextUtils.equals("MainActivity",ActivityStack.Companion.getTopActivity().getClass().getSimpleName())) {
                    Toast.makeText(context, "下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
                }
                break;
            case 302:
                Toast.makeText(context, "文件下载失败，请重试", Toast.LENGTH_LONG).show();
                break;
            case 303:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            // These codes show no toast.
            case 311:
            case 306:
            case 308:
            case 309:
            case 310:
                break;
            case 305:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            default:
                Log.e("LJW", e.toString());
                break;
        }
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if(taskEntity != null){
            appInfo.setState(taskEntity.getStatus());
        }
        if (listener != null) {
            // Here the wrapped callback runs before the save, unlike in onProgress and onFinish.
            listener.onFailure(call, code, e);
        }

        try {
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        notifier.cancel((int) appInfo.getAppid());
    }

    @Override
    public void onSuccess(Object result) {
        TaskEntity taskEntity = appInfo.getTaskEntity();

        if(taskEntity != null) {
            // validFail takes the task's resumable flag, and the AppInfo is then saved with it.
            appInfo.setValidFail(taskEntity.isResumable());
            appInfo.setState(taskEntity.getStatus());
        }
        try {
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
        } catch (DbException e) {
            LogHelper.error(e.getMessage(), e);
        }

        if (listener != null) {
            listener.onSuccess(result);
        }
        notifier.cancel((int) appInfo.getAppid());
    }

    @Override
    public void onStatusChanged(int status) {

        // Status changes are only forwarded: no state copy, save or notification change.
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}
