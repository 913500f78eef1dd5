/*
 * Reads the app name, package name, version name and version code from an APK file on disk through
 * PackageManager, without installing it, and packs them into an AppInfo. It returns null when
 * there is no context or the archive cannot be parsed.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.torvenix.downframework.data.entity.AppInfo

object AppPackageUtils {
    /**
     * 获取Apk文件信息
     *
     * @param context Context
     * @param apkFilePath apk文件路径
     * @return AppInfo
     */
    fun parserAppByApkPath(context: Context?, apkFilePath: String?): AppInfo? {
        if (null == context) return null
        var appInfo: AppInfo? = null
        val pckMan = context.packageManager

        // Flags 0 asks only for the basic package fields. A path that is not a readable APK gives
        // null here, so appInfo stays null and is returned as such.
        val packageInfo = pckMan.getPackageArchiveInfo(apkFilePath, 0)
        if (null != packageInfo) {
            val appInfoF = packageInfo.applicationInfo
            // 设置sourceDir后才能从安装包中读取应用名
            appInfoF.sourceDir = apkFilePath
            appInfoF.publicSourceDir = apkFilePath
            val appName = appInfoF.loadLabel(pckMan).toString()
            val packageName = packageInfo.packageName
            val version = packageInfo.versionName
            val versionCode = packageInfo.versionCode
            appInfo = AppInfo()
            appInfo.appname = appName
            appInfo.apppackagename = packageName
            appInfo.version = version
            appInfo.versioncode = versionCode
        }
        return appInfo
    }

}
