/*
 * Sets DownloadEventHub's context, then runs a PointCheckTask on a new thread with the AppInfo's
 * package name, app id and run minutes, passing it the hub.
 */
package app.download.control;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

import app.install.PointCheckTask;

/**
 * 任务启动器
 */
public class DownloadTaskLauncher {

    public static DownloadTaskLauncher instance;
    public static DownloadTaskLauncher getInstance(){
        if(instance == null){
            instance = new DownloadTaskLauncher();
        }
        return instance;
    }

    public void startTask(Context context, AppInfo appInfo) {
        DownloadEventHub.getInstance().setContext(context);
        PointCheckTask pct = new PointCheckTask(context, appInfo.getApppackagename(), appInfo.getAppid(),appInfo.getRunMinute(), DownloadEventHub.getInstance());
        Thread t = new Thread(pct);
        // Each call starts another thread, so repeated calls run separate checks side by side.
        t.start();
    }
}
