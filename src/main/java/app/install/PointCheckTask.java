/*
 * Checks every 5 seconds that an app is still detected until a run time has passed, then posts
 * event 4 for it to the event hub. Detection goes through PackageUtils.isAppRunning, which on SDK
 * 21 and above reports only whether the package is installed. The first failed check ends the wait
 * and counts as failure.
 */
package app.install;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

import app.util.BmLog;
import app.download.DownloadCache;
import app.download.control.DownloadEventHub;
import app.util2.PackageUtils;

/**
 * 积分检测任务
 * 持续监听app运行时间
 */

public class PointCheckTask implements Runnable {
    public Context context;
    public String packageName;
    public DownloadEventHub listener;
    public long appId;
    public AppInfo appInfo;
    // 默认2分钟
    public int remainingTime = 2 * 60;

    public PointCheckTask(Context context, String packageName, long appId, int _runTime, DownloadEventHub listener) {
        this.context = context;
        this.packageName = packageName;

        // remainingTime is in seconds; a non-zero _runTime in minutes is converted, so 3 gives 180
        // s or 36 polls, while 0 keeps the default of 120 s.
        if (_runTime != 0) {
            this.remainingTime = _runTime * 60;
        }
        this.listener = listener;
        this.appId = appId;
        appInfo = new AppInfo();
        // Falls back to a blank AppInfo when the cache has no entry for appId.
        appInfo = DownloadCache.getAppInfo(appId) != null ? DownloadCache.getAppInfo(appId) : appInfo;


    }

    @Override
    public void run() {
        BmLog.logMessage("yyb", "start pointCheck……");

        boolean target = false;

        long installThreadId = Thread.currentThread().getId();
        appInfo.setInstallThreadId(installThreadId);

        boolean checking = packageName != null;

        while (checking && remainingTime > 0) {
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            target = PackageUtils.isAppRunning(context, packageName);

            // Stops without posting or logging once a different install thread id has been written
            // to the AppInfo.
            if (appInfo.getInstallThreadId() != Thread.currentThread().getId()) {
                return;
            }

            if (!target) {
                break;
            }

            remainingTime -= 5;
            BmLog.logMessage("yyb", "runMinute = " + remainingTime);

        }

        // target is true only if the last check passed, which means the full time ran out; a null
        // packageName skips the loop and counts as failure.
        if (target) {
            BmLog.logMessage("yyb", "成功获取积分");

            AppInfo _appInfo = new AppInfo();
            _appInfo = DownloadCache.getAppInfo(appId) != null ? DownloadCache.getAppInfo(appId) : _appInfo;

            listener.postMessage(4, _appInfo);
        }
        else {
            BmLog.logMessage("yyb", "获取积分失败");
        }

    }
}
