package com.galrenex.leto.game.base.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vallavan.lib.leto.LetoCore;

/** App and device facts the SDK screens need. */
public class BaseAppUtil {

    /** The channel (app) id the host gave Leto.init; empty before init. */
    public static String getChannelID(Context context) {
        String appId = LetoCore.getInitialAppId();
        return TextUtils.isEmpty(appId) ? "" : appId;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether an activity of the given class is in one of this app's tasks. */
    public static boolean isClsRunning(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            for (ComponentName cn : new ComponentName[]{info.baseActivity, info.topActivity}) {
                if (cn != null && cn.getPackageName().equals(packageName) && cn.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
