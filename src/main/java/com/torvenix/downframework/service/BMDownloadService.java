package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.downframework.manage.BMDownloadManager;

import app.download.control.DownloadControl;

/**
 * Holds the app's one download manager, made on first use from the application context; as a
 * started service it keeps the process alive while downloads run.
 */
public class BMDownloadService extends Service {

    private static BMDownloadManager downloadManager;

    public static synchronized BMDownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new BMDownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }

    /** The app.download side's handle on the same manager. */
    public static DownloadControl getDownloadControl(Context context) {
        return DownloadControl.get(context);
    }

    /** The same handle, by the name the sandbox's floating window uses. */
    public static DownloadControl getTaskManager(Context context) {
        return DownloadControl.get(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDownloadManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
