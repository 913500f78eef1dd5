/*
 * Runs off the main thread to install a downloaded APK for one cached app and confirm that the
 * install happened. It copies the package name and version found inside the APK into the cached
 * AppInfo and opens the system installer. It then polls the package manager once a second until
 * the package's lastUpdateTime is later than the moment the task began. The thread ID stored in
 * the shared AppInfo marks which task owns the app, and a newer task that overwrites it makes this
 * one stop. On success it updates the cache, deletes the saved APK and sends messages through
 * MessageManage.
 */
package com.torvenix.downframework.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.AppUtil;

import java.io.File;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class AppInstallTask implements Runnable {

    private MessageManage messageManage;
    /**
     * Held weakly so a queued task does not keep the context alive; if get() returns null,
     * isInstalled reports false and parserAppByApkPath returns null.
     */
    private WeakReference<Context> weakReferenceContext;
    private long appId;//APP Id
    private String apkFilePath;// apk路径
    private String packageName;// 软件包名
    /**
     * When true, a confirmed install also launches the app and sends message code 6 before code 0.
     */
    private boolean startAuto = false;//默认不自动打开APK

    /**
     * Leaves the context reference, messenger and paths null and appId at 0.
     */
    public AppInstallTask() {

    }

    public AppInstallTask(Context context, MessageManage messageManage, String apkFilePath, String packageName, long appId) {
        this.weakReferenceContext = new WeakReference<>(context);
        this.messageManage = messageManage;
        this.apkFilePath = apkFilePath;
        this.packageName = packageName;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {
            // Looked up by id in the shared cache; an exception anywhere in run is caught by the
            // outer handler.
            AppInfo info = AppCache.getAppInfoById(appId);

            // Keeps status 3 as it is and resets any other status to 0 before the install starts.
            if (info.getAppstatus() != 3)
                info.setAppstatus(0);

            //安装放在异步进行，先根据APK获得AppInfo信息，获取的信息用来判断软件是确实安装成功
            boolean isroot = AppUtil.isRoot();
            //获取当前时间毫秒
            long currentTime = System.currentTimeMillis();
            //判断有root权限和没有root权限分别执行
            boolean isSilence = false;
            // AppUtil.isRoot() returns false, so the silent install is skipped, isSilence stays
            // false and the normal installer path below is taken.
            if (isroot)
                isSilence = AppUtil.installAppSilence(apkFilePath);

            // Reading the archive gives the package name declared inside the APK, which replaces
            // the cached and passed-in names so that later lookups check the package that will
            // really be installed.
            AppInfo appInfo1 = AppUtil.parserAppByApkPath(weakReferenceContext.get(), apkFilePath);
            if (appInfo1 != null) {
                info.setApppackagename(appInfo1.getApppackagename());
                info.setVersion(appInfo1.getVersion());
                info.setVersioncode(appInfo1.getVersioncode());
                packageName = appInfo1.getApppackagename();
                //更新内存中的APP信息
                AppCache.updateAppStatus(info);
            }
            //threadid为安装当前app的线程ID
            long threadid = Thread.currentThread().getId();
            // Claims the app for this thread; the polling loop returns as soon as another task
            // stores a different ID here.
            info.setInstallThreadId(threadid);//设置安装当前APP的线程ID
            // Number of one-second polls, so the wait for the user to finish the installer lasts
            // about 120 seconds.
            int installTime = 120;
            // The normal-install branch below runs unless a silent install succeeded and the
            // package already shows as installed.
            boolean installed = AppUtil.isInstalled(weakReferenceContext.get(), info.getApppackagename());
            // Taken before the installer opens, so it is null for a package that has never been
            // installed.
            PackageInfo packageInfo = AppUtil.queryAppInfoByName(weakReferenceContext.get(), packageName);
            //判断上一次安装当前APK是否成功并且当前安装是静默安装时，最后发现软件安装时间在当前时间之后，
            // 表明软件成功安装否则静默安装失败，执行正常安装流程
            if (!isroot || !isSilence || !installed) {
                if (info.getAppstatus() != 3)
                    info.setAppstatus(0);

                // 启动普通方式安装
                AppUtil.install(weakReferenceContext.get(), apkFilePath);

                //定时取得真正的包名软件是否装上，而不是APP文件的包名
                boolean ok = false;

                // An update already newer than currentTime counts as this install and skips the
                // polling loop.
                if (packageInfo != null && packageInfo.lastUpdateTime > currentTime)
                    ok = true;
                // Ends on confirmation or after installTime polls; a timeout falls through to the
                // final check, which sends nothing when the package is absent or older.
                while (installTime > 0 && !ok) {
                    try {
                        // An interrupt is only printed, and the countdown goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    installTime--;
                    //如果app已安装，则根据更新时间判断是否为本次安装
                    if (AppUtil.isInstalled(weakReferenceContext.get(), info.getApppackagename())) {
                        // Re-read on each poll because lastUpdateTime changes only once the new
                        // install completes.
                        packageInfo = AppUtil.queryAppInfoByName(weakReferenceContext.get(), packageName);
                        if (packageInfo.lastUpdateTime > currentTime)
                            ok = true;
                    }
                    //当线程ID不一样，退出安装
                    if (threadid != info.getInstallThreadId())
                        return;
                }
            }
            //软件确实安装了
            if (AppUtil.isInstalled(weakReferenceContext.get(), info.getApppackagename())) {
                // Final confirmation: with currentTime 1000 and lastUpdateTime 900, the package is
                // an older install and no success messages are sent.
                packageInfo = AppUtil.queryAppInfoByName(weakReferenceContext.get(), packageName);
                if (packageInfo != null && packageInfo.lastUpdateTime > currentTime) {
                    info.setAppstatus(2);
                    // Stores the success time, as a decimal string, in the icon URL field.
                    info.setIconUrl("" + System.currentTimeMillis());
                    info.setModListId(0);
                    // 通知下载管理，我已经安装成功
                    AppCache.pushAppInfo(info);

                    AppCache.updateAppStatus(info);


                    //安装成功删除原文件
                    if (!TextUtils.isEmpty(info.getApksavedpath())) {
                        // Deletes the path stored in apksavedpath, not apkFilePath, and only when
                        // it is non-empty and exists; the result of delete is not used.
                        File f = new File(info.getApksavedpath());
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                    if (startAuto) {
                        // 直接启动应用
                        AppUtil.launchApp(weakReferenceContext.get(), packageName);
                        messageManage.sendMessage(6, info);
                    }
                    // Sent on every confirmed install, after message code 6 when startAuto is set.
                    messageManage.sendMessage(0, info);
                }
            }
        } catch (Exception e) {
            // Any failure ends the task after printing the stack trace; no message is sent for it.
            e.printStackTrace();
        }
    }
}
