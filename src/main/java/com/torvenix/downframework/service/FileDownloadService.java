package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.torvenix.downframework.manage.FileDownloadDbCallback;
import com.torvenix.downframework.manage.FileDownloadUICallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The download service that BMDownloadManager binds to: runs each app's download as an okhttp task,
 * saving its state to the database and reporting it on the event bus.
 */
public class FileDownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {
        public FileDownloadService getService() {
            return FileDownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Downloads appInfo's url into filePath + fileName; a part already in that file is resumed.
     */
    public void startDownload(AppInfo appInfo, String filePath, String fileName) {
        appInfo.setApksavedpath(filePath + fileName);
        TaskHandler handler = OkHttpUtils.getInstance().download(appInfo, filePath, fileName,
                new FileDownloadDbCallback(this, appInfo, new FileDownloadUICallback(null, appInfo)));
        appInfo.setTaskHandler(handler);
    }

    /** Stops appInfo's running download; the bytes already saved stay for a resume. */
    public void stopDownload(AppInfo appInfo) {
        TaskHandler handler = appInfo.getTaskHandler();
        if (handler != null) {
            handler.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseServiceNotice(CloseServiceNotice notice) {
        EventBus.getDefault().removeStickyEvent(notice);
        stopForeground(true);
    }
}
