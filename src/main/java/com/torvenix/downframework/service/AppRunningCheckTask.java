/*
 * Polls every five seconds whether a package still counts as running and, if it stays so until the
 * time budget runs out, sends message code 4 with the cached AppInfo. It shares the cached
 * AppInfo's install thread ID with AppInstallTask. Storing its own ID claims the app, and a later
 * task that overwrites the ID makes this one return at its next poll.
 */
package com.torvenix.downframework.service;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.AppUtil;

public class AppRunningCheckTask implements Runnable {

    private Context context;
    /**
     * Remaining budget in seconds; each poll that finds the app running subtracts 5.
     */
    private int runMinute = 120;// 轮询运行程序的剩余时间 单位秒
    private String packageName;
    private AppInfo appInfoCache;
    private MessageManage messageManage;
    private long appId;//APP ID


    /**
     * @param context        上下文.
     * @param packageName    要检查的包名.
     * @param appId          APP ID
     * @param minute         传进来的时间.
     * @param messageManage  异步管理消息.
     */
    public AppRunningCheckTask(Context context, String packageName, long appId, int minute, MessageManage messageManage) {
        this.context = context;

        this.packageName = packageName;
        // A minute value of 3 gives 180 seconds, or 36 polls; 0 keeps the 120-second default, or
        // 24 polls.
        if (minute != 0) {
            this.runMinute = minute * 60;
        }
        this.messageManage = messageManage;
        this.appId = appId;
        // Fallback for an app not in the cache; the thread ID is then written to this private
        // object and no other task can take over.
        appInfoCache = new AppInfo();
        if (AppCache.getAppInfoById(appId) != null) {//缓存中有该APP时使用缓存对象
            this.appInfoCache = AppCache.getAppInfoById(appId);
        }
    }

    @Override
    public void run() {
        BmLogUtils.d("yyb", "start pointCheck……");
        appInfoCache.setInstallThreadId(Thread.currentThread().getId());

        boolean appOpen = false;
        // A null package name skips polling, so isRunning stays false and only the failure is
        // logged.
        if (packageName == null) {
            appOpen = false;
        } else {
            appOpen = true;

        }
        boolean isRunning = false;//轮询是否运行
        //在检查时间内
        while (appOpen && runMinute > 0) {
            try {
                Thread.sleep(5000L);//轮询间隔5秒，继续轮询
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isRunning = AppUtil.isRunningApp(context, packageName);
            // Checked after every sleep, so a task that has been taken over returns within about
            // five seconds.
            if (appInfoCache.getInstallThreadId() != Thread.currentThread().getId())//已有其他线程接管检查，退出
                return;
            if (isRunning) {
                runMinute = runMinute - 5;
                BmLogUtils.d("yyb", "runMinute = " + runMinute);
            } else {
                // The first poll that finds the app not running ends the check as a failure.
                break;
            }
        }

        // True only when the last poll saw the app running, which means the whole budget ran out
        // while it was up.
        if (isRunning) {
            BmLogUtils.d("yyb", "成功获取积分");
            AppInfo appInfo = new AppInfo();

            // Read from the cache again at the end so that the message carries the latest AppInfo;
            // otherwise an empty one is sent.
            if (AppCache.getAppInfoById(appId) != null) {
                appInfo = AppCache.getAppInfoById(appId);
            }
            messageManage.sendMessage(4, appInfo);
        } else {
            BmLogUtils.d("yyb", "获取积分失败");
        }
    }
}
