/*
 * Installs a downloaded APK on a worker thread, waits to confirm the install, then updates the
 * cached AppInfo and notifies the event hub. run looks up the AppInfo by appId, refreshes its
 * package name and version from the archive, opens the system installer and polls once per second.
 * An install counts only when the package's lastUpdateTime is later than the moment run started.
 * The install thread id stored in the AppInfo lets a run on another thread cut the polling short.
 */
package app.install;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;
import java.lang.ref.WeakReference;

import app.download.DownloadCache;
import app.download.control.DownloadEventHub;
import app.util2.PackageUtils;

/**
 * 安装应用
 */

@SuppressLint("NewApi")
public class InstallTask implements Runnable {
    /**
     * Held weakly so a queued task does not keep the Context alive; get() can later return null,
     * which some PackageUtils helpers treat as not installed or unparsable.
     */
    public WeakReference<Context> contextRef;
    public String apkPath;
    public String packageName;
    public DownloadEventHub listener;
    public long appId;

    public boolean launchAfter = false;

    public InstallTask() {
    }

    public InstallTask(Context context, DownloadEventHub appManager, String apkPath, String packageName, long appId) {
        this.contextRef   = new WeakReference<>(context);
        this.listener     = appManager;
        this.apkPath      = apkPath;
        this.packageName  = packageName;
        this.appId        = appId;
    }

    @Override
    public void run() {
        try {
            AppInfo appInfo = DownloadCache.getAppInfo(appId);

            if (appInfo.getAppstatus() != 3) {
                appInfo.setAppstatus(0);
            }

            boolean silentMode = PackageUtils.isEnabled(); //是否开启静默安装
            long   currentTime = System.currentTimeMillis();
            boolean installed  = false;

            // PackageUtils.isEnabled always returns false, so this shell install is skipped and
            // the manual installer path below runs.
            if (silentMode) {
                installed = PackageUtils.silentInstall(apkPath);
            }

            // Archive parsing is skipped only on devices whose manufacturer string contains the
            // checked name and only when the game size is at least 1 GiB (1073741824 bytes); a 2
            // GiB game there keeps the cached package name and version.
            boolean condition =
                    (Build.MANUFACTURER.toUpperCase().contains("XIAOMI") && (appInfo.getGameSize() < 1024 * 1024 * 1024));
            if (!Build.MANUFACTURER.toUpperCase().contains("XIAOMI") || condition) {
                AppInfo packageInfo = PackageUtils.parseApkInfo(contextRef.get(), apkPath);

                if (packageInfo != null) {
                    // save apkInfo
                    appInfo.setApppackagename(packageInfo.getApppackagename());
                    appInfo.setVersion(packageInfo.getVersion());
                    appInfo.setVersioncode(packageInfo.getVersioncode());

                    packageName = packageInfo.getApppackagename();

                    DownloadCache.cacheAppInfo(appInfo);
                }
            }

            // The polling loop below and PointCheckTask compare the AppInfo's install thread id
            // with their own thread's id, so storing it here lets a later run on another thread
            // end this one.
            long installThreadId = Thread.currentThread().getId();
            appInfo.setInstallThreadId(installThreadId);

            boolean installSuccess       = PackageUtils.isPackageInstalled(contextRef.get(), appInfo.getApppackagename());
            // 120 checks at one-second intervals, so the wait lasts about two minutes.
            int     checkCount           = 60 * 2;
            PackageInfo packageInfo2     = PackageUtils.getPackageInfo2(contextRef.get(), packageName);

            boolean needInstallManual =
                    !(silentMode && installed && installSuccess);
            //不是静默安装的或安装失败, 需要手动安装
            if (needInstallManual) {
                if (appInfo.getAppstatus() != 3) {
                    appInfo.setAppstatus(0);
                }

                PackageUtils.installApkThrottled(contextRef.get(), apkPath);

                // If the package already shows an update after this run started, polling is
                // skipped.
                boolean s = packageInfo2 != null && packageInfo2.lastUpdateTime > currentTime;
                //轮询监测
                while (checkCount-- > 0 && !s) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //判断是否安装成功
                    if (PackageUtils.isPackageInstalled(contextRef.get(), appInfo.getApppackagename())) {
                        packageInfo2 = PackageUtils.getPackageInfo2(contextRef.get(), packageName);
                        s = packageInfo2.lastUpdateTime > currentTime;
                    }

                    // Returns without posting any event once another run has written a different
                    // thread id.
                    if (installThreadId != appInfo.getInstallThreadId()) {
                        return;
                    }
                }
            }

            if (PackageUtils.isPackageInstalled(contextRef.get(), appInfo.getApppackagename())) {
                packageInfo2 =
                        PackageUtils.getPackageInfo2(contextRef.get(), packageName);
                // Comparing with currentTime keeps an older copy of the package that was already
                // installed from being taken for this install.
                if (packageInfo2 != null && packageInfo2.lastUpdateTime > currentTime) { //确认安装已经成功
                    /**
                     * 安装成功后,需要发送事件,修改数据库的状态和一些标志
                     */
                    appInfo.setAppstatus(2);
                    appInfo.setIconUrl(System.currentTimeMillis() + "");
                    appInfo.setModListId(0L);
                    DownloadCache.cacheAppInfo(appInfo);
                    DownloadCache.deleteFromDatabase(appInfo);

                    // 清除下载目录的历史安装文件
                    if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                        File  f = new File(appInfo.getApksavedpath());
                        if (f.exists()) {
                            f.delete();
                        }
                    }

                    if (launchAfter) {
                        PackageUtils.launchApp(contextRef.get(), packageName);
                        listener.postMessage(6, appInfo);
                    }
                    // Event 0 is posted for every confirmed install, whether or not the app was
                    // launched.
                    listener.postMessage(0, appInfo);

                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a missing cache entry, ends the run with only a
            // stack trace and no event posted.
            e.printStackTrace();
        }
    }

}
