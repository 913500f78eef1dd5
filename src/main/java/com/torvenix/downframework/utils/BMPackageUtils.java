/*
 * Caches one process-wide list of AppInfo built from the device's installed packages. The first
 * getPackages call queries PackageManager and fills the list. Later calls skip the query and
 * return that same list until clear() sets it back to null.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: APP包信息
 */

public class BMPackageUtils {
    /**
     * Null means not loaded; once built, the same list object is returned to every caller.
     */
    private static List<AppInfo> list_packageInfo;

    /**
     * 清除缓存的包名信息
     */
    public static void clear() {
        // The next getPackages call then reloads the list from PackageManager.
        list_packageInfo = null;
    }

    /**
     * 获取设备当前所安装的app包名管理器,全局只保存一份
     *
     * @param context 上下文
     * @return 包信息管理器
     */
    public static List<AppInfo> getPackages(Context context) {
        // Stays empty when the cache already exists, so the loop adds nothing and the cached list
        // is returned unchanged.
        List<PackageInfo> list = new ArrayList<>();
        // 获得全局包信息变量集合
        if (list_packageInfo == null) {
            PackageManager packageManager = context.getPackageManager();
            list = packageManager.getInstalledPackages(0);
            list_packageInfo = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            // 获得每一个包信息
            PackageInfo pi = list.get(i);
            String pkgName = pi.packageName;
            String versionName = pi.versionName;
            int versionCode = pi.versionCode;
            AppInfo info = new AppInfo();
            info.setApppackagename(pkgName);
            info.setVersioncode(versionCode);
            info.setVersion(versionName);
            // Only package name and version name and code are copied; other AppInfo fields keep
            // their defaults.
            list_packageInfo.add(info);
        }
        return list_packageInfo;
    }

}
