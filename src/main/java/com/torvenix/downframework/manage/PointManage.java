/*
 * Singleton for point checks. pointCheck runs an AppRunningCheckTask on a new thread, giving it
 * the app's package, id, run minutes and the MessageManage. pointSuccess hands the send to a
 * listener.
 */
package com.torvenix.downframework.manage;

import android.content.Context;

import com.torvenix.downframework.android.interfaces.PointSendListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.AppRunningCheckTask;

/**
 * 积分打点管理器
 */
public class PointManage {

    private static PointManage pointManage;

    private PointManage() {
    }

    public static PointManage getInstance() {
        if (pointManage == null) {
            pointManage = new PointManage();
        }
        return pointManage;
    }

    /**
     * 检查是否达到积分打点时间
     */
    public void pointCheck(Context context, AppInfo appInfo) {
        // The MessageManage context is set to this one before the task receives MessageManage.
        MessageManage.getInstance().init(context);
        AppRunningCheckTask checkTask = new AppRunningCheckTask(context, appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getRunMinute(), MessageManage.getInstance());
        // Each call starts a separate thread, and nothing here keeps or stops it.
        new Thread(checkTask).start();
    }

    /**
     * 通过监听器发送积分打点请求
     */
    public void pointSuccess(Context context, AppInfo appInfo, PointSendListener listener) {
        // A null listener makes this a no-op.
        if (listener != null)
            listener.sendMarkPointRequest(context, appInfo);
    }
}
