/*
 * Wraps another download Callback so that each download event is first recorded on a shared
 * AppInfo and then forwarded, while a notification tracks the download. On each event, the status
 * from the AppInfo's TaskEntity is copied into the AppInfo. Cancel, progress, failure and
 * completion events then persist the AppInfo through BMDownloadManager.db.saveOrUpdate and pass
 * the event to the wrapped callback. The start and progress events post a notification, and the
 * later terminal events cancel it. The notification builder is created once by getBuilder and
 * reused, so later events mutate that same builder rather than making a new one.
 */
package com.torvenix.downframework.manage;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * UI线程实现下载进度与中断状态的保存回调
 * <p/>
 * 在回调中保存任务信息到数据库
 * 有自己的通知
 */
public class FileDownloadDbCallback extends Callback {

    /**
     * Wrapped callback, may be null; each event forwards to it after the local status copy.
     */
    private Callback baseCallBack;

    /**
     * Mutable record that every event writes into and, apart from onStart, saves to the database.
     */
    private AppInfo downloadInfo;

    private Context context;


    private NotificationHelper mNotiHelper;

    /**
     * Cached by getBuilder, so every later setContentTitle/setContentText/setProgress call mutates
     * this one builder.
     */
    private Notification.Builder mBuilder;

    public FileDownloadDbCallback(Context context, AppInfo downloadInfo, Callback baseCallBack) {
        this.baseCallBack = baseCallBack;
        this.downloadInfo = downloadInfo;
        this.context = context;


        mNotiHelper = new NotificationHelper(context);

    }

    @Override
    public void onStart() {

        // Start does not save to the database; it only copies status, forwards and shows the
        // waiting notification.
        TaskEntity taskEntity = downloadInfo.getTaskEntity();
        if (taskEntity != null) {
            downloadInfo.setState(taskEntity.getTaskStatus());
        }
        if (baseCallBack != null) {
            baseCallBack.onStart();
        }


        mBuilder = getBuilder()
                .setContentTitle(downloadInfo.getAppname())
                .setContentText("等待下载");
        // The same (int) appid is passed to cancel in the terminal events, so they remove this
        // notification.
        mNotiHelper.notify((int) downloadInfo.getAppid(), mBuilder);

    }

    @Override
    public void onCancelled() {

        TaskEntity taskEntity = downloadInfo.getTaskEntity();

        BmLogUtils.aTag("onCancelled", downloadInfo.getState() + "^_^");
        // When the delete did not succeed and the state is -1, the method returns at once: nothing
        // is saved, forwarded or cancelled.
        if (downloadInfo.isDelSucceed() == false && downloadInfo.getState() == -1) {
            return;
        }
        BmLogUtils.aTag("onCancelled", downloadInfo.getAppname() + ":" + downloadInfo.getState() + "^_^");

        // Status is copied before the save so the stored row carries the latest task status.
        downloadInfo.setState(taskEntity.getTaskStatus());


        try {
            // baseCallBack.onCancelled runs whether or not the save succeeds, and the
            // notification is cancelled either way.
            BMDownloadManager.db.saveOrUpdate(downloadInfo);

        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (baseCallBack != null) {
            baseCallBack.onCancelled();
        }

        mNotiHelper.cancel((int) downloadInfo.getAppid());
    }

    @Override
    public void onLoading(long current, long total) {

        TaskEntity taskEntity = downloadInfo.getTaskEntity();
        if (taskEntity != null) {
            downloadInfo.setState(taskEntity.getTaskStatus());
        }

        // The total goes into both file length and game size, and the bytes so far go into
        // setFakeDownload.
        downloadInfo.setFileLength(total);
        downloadInfo.setGameSize(total);
        downloadInfo.setFakeDownload(current);
        int percent = 0;
        if (total > 0) {
            // The product is computed in long before the cast, e.g. current 512, total 2048 gives
            // 51200 / 2048 = 25; a total of zero or less leaves percent at 0.
            percent = (int) (current * 100 / total);
        }


        downloadInfo.setProgress(percent);
        Log.e("LJW", "percent:" + percent);

        try {
            // Saved on every progress tick, before the wrapped callback sees it.
            BMDownloadManager.db.saveOrUpdate(downloadInfo);

        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }


        if (baseCallBack != null) {
            baseCallBack.onLoading(current, total);
        }

        // The bar shows the percent, so totals over 2 GB do not overflow it.
        mBuilder = getBuilder()
                .setContentTitle(downloadInfo.getAppname())
                .setContentText("正在下载")
                .setProgress(100, percent, false);

        mNotiHelper.notify((int) downloadInfo.getAppid(), mBuilder);


    }

    @Override
    public void onFailure(Call call, int statuscode, Exception error) {
        /**磁盘空间不足**/
        if (error instanceof IOException) {
            // Only an IOException whose text holds exactly this message shows the disk-space
            // toast; other IOExceptions show nothing here.
            if (error.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
                Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            }
        }
        // Codes 301 to 305 each show a fixed toast, 306 and 308 to 311 show nothing, and any other
        // code, 307 included, only logs the error.
        switch (statuscode) {
            case 301:
                Toast.makeText(context, "下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
                break;
            case 302:
                Toast.makeText(context, "文件下载失败，请重试", Toast.LENGTH_LONG).show();
                break;
            case 303:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 304:
                Toast.makeText(context, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
                break;
            case 305:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 306:
                break;
            case 308:

                break;
            case 309:

                break;
            case 310:

                break;
            case 311:

                break;
            default:
                Log.e("LJW", error.toString());
                break;
        }

        TaskEntity taskEntity = downloadInfo.getTaskEntity();
        if (taskEntity != null) {
            downloadInfo.setState(taskEntity.getTaskStatus());
        }


        // Unlike the other events, failure forwards before saving, so the wrapped callback runs
        // even if the save then fails.
        if (baseCallBack != null) {
            baseCallBack.onFailure(call, statuscode, error);
        }

        try {
            BMDownloadManager.db.saveOrUpdate(downloadInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }


        mNotiHelper.cancel((int) downloadInfo.getAppid());

    }

    @Override
    public void onResponse(Object response) {

        TaskEntity taskEntity = downloadInfo.getTaskEntity();
        if (taskEntity != null) {
            downloadInfo.setState(taskEntity.getTaskStatus());
        }


        try {
            BMDownloadManager.db.saveOrUpdate(downloadInfo);

        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (baseCallBack != null) {
            baseCallBack.onResponse(response);
        }

        mNotiHelper.cancel((int) downloadInfo.getAppid());
    }

    /**
     * The first call builds the notification with the app's name and a fixed text; later calls
     * return that same instance.
     */
    public Notification.Builder getBuilder() {
        if (mBuilder == null) {
            mBuilder = mNotiHelper.getNotification(ChannelUtils.getAppName(context), "准备下载");
        }
        return mBuilder;
    }

}
