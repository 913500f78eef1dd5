/*
 * Helpers for an ad SDK. They read the app's channel id from manifest meta-data, take file names
 * and extensions from URL strings, extract zip archives through ZipUtil, and check whether the app
 * has a foreground process or task. The URL-parsing helpers feed gunzip, which uses them to build
 * both the archive path and the extraction folder under ValretixAdsConfig.AD_HTML_ROOT_PATH.
 * uncompressZip does the same extraction for an explicit file path. Failures are logged and
 * reported as false rather than thrown.
 */
package com.valretix.commom.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.valretix.commom.config.ValretixAdsConfig;


import java.io.File;
import java.util.List;

/**
 * 工具类
 *
 */
public class IdsUtil {

    public static final String DEFAULT_CHANNEL_ID = "CURRENT00000";
    public static final String TAG="ValretixAds_IdsUtil";
    public static final String META_DATA_MG_CHANNEL_ID = "MG_CHANNEL_ID";

    /**
     * A null context skips the package lookup entirely. Any exception, such as an unknown package
     * name, is printed and also leads to the default.
     */
    public static String getChannel(Context context) {
        String channel = "";
        if (context != null) {
            // Channel lookup order is the MG_CHANNEL_ID manifest meta-data, then
            // DEFAULT_CHANNEL_ID, so this method never returns null or an empty string.
            if (TextUtils.isEmpty(channel)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null && applicationInfo.metaData != null) {
                            channel = applicationInfo.metaData.getString(META_DATA_MG_CHANNEL_ID);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL_ID;
        }
        return channel;
    }

    public static String getFileAllNameByUrl(String url) {
        String fileAllName = "";
        if (!TextUtils.isEmpty(url)) {
            fileAllName = url.substring(url.lastIndexOf("/") + 1);
        }
        return fileAllName;
    }


    /**
     * description：获取文件格式
     *
     * @param fileName
     */
    public static String getFileFormat(String fileName) {
        if (fileName != null) {
            // Takes the text after the last dot, so "a.tar.gz" gives "gz". With no dot the whole
            // name comes back (-1 + 1 = 0), and null input returns null.
            String format = fileName.substring(fileName.lastIndexOf(".") + 1);
            return format;
        }
        return null;
    }

    public static String getFileNameByUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            int indexOfSlash = url.lastIndexOf('/');
            int indexOfDot = url.lastIndexOf('.');
            // The dot is ignored when it sits at index 0 or before the last slash, because then it
            // belongs to the host or a folder name and not to the file name.
            if (indexOfDot <= 0 || indexOfDot <= indexOfSlash) {
                indexOfDot = -1;
            }
            if (indexOfDot < 0) {
                fileName = url.substring(indexOfSlash + 1);
            } else {
                fileName = url.substring(indexOfSlash + 1, indexOfDot);
            }
        }
        return fileName;
    }

    /**
     * Expects the archive to be already downloaded to AD_HTML_ROOT_PATH plus its full file name.
     * It extracts into AD_HTML_ROOT_PATH plus the name without extension, so ".../ads/a.zip"
     * unpacks into ".../ads/a/". The method returns ZipUtil's result, or false for a rar
     * extension, a missing archive, or any exception.
     */
    public static boolean gunzip(String mUrl) {
        try {
            if ("rar".equals(getFileFormat(mUrl))){
                LogUtil.e("ValretixAds_IdsUtil","The package should be zip instead of rar");
                return false;
            }
            // Both paths are derived from the same URL, so the archive name and the extraction
            // folder stay paired.
            String dirToCreate = ValretixAdsConfig.AD_HTML_ROOT_PATH + getFileNameByUrl(mUrl);
            String path = ValretixAdsConfig.AD_HTML_ROOT_PATH + getFileAllNameByUrl(mUrl);
            File file1 = new File(path);
            if (file1.exists()) {
                File dirN = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + mUrl.substring(mUrl.lastIndexOf("/") + 1) + "/");
                if (!dirN.exists() && !dirN.isDirectory()) {
                    dirN.mkdirs();
                }
                File outFileDir = new File(dirToCreate);
                if (!outFileDir.exists()) {
                    outFileDir.mkdirs();
                }
                return ZipUtil.upZipFile2(file1, dirToCreate + "/");
            } else {// 压缩包不存在
                LogUtil.e("ValretixAds_IdsUtil", "lost the zip");
            }
        }catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ValretixAds_IdsUtil", "failed to up zip");
        }
        return false;
    }

    /**
     * Returns false for a null context, so callers treat a missing context as foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        if (context == null) {
            return false;
        }

        boolean isInBackground = true;
        // The result starts as true and only a positive match clears it. A SecurityException or
        // NullPointerException during the scan therefore reports the app as in background.
        try{
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null){
                // On API 21 and above, the app counts as foreground when any process with
                // IMPORTANCE_FOREGROUND lists this package. On older versions it counts as
                // foreground when the top activity of any of up to 1000 running tasks belongs to
                // this package.
                if(Build.VERSION.SDK_INT > 20){
                    List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                    for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses){
                        if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                            for (String activeProcess : processInfo.pkgList){
                                if(activeProcess.equals(context.getPackageName())){
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                }else{
                    List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1000);
                    for (ActivityManager.RunningTaskInfo task : taskInfo) {
                        if(task.topActivity.getPackageName().equals(context.getPackageName())){
                            isInBackground = false;
                        }
                    }
                }
            }
        }catch(SecurityException e){
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }
        LogUtil.d(TAG, "isInBackground:" + isInBackground);
        return isInBackground;
    }

    /**
     * Unlike gunzip, mUrl here is a local archive path and destPath is the extraction folder; a
     * "/" is appended before it is passed to ZipUtil. The result is false for a rar extension, a
     * missing file, or an exception.
     */
    public static boolean uncompressZip(String mUrl, String destPath) {
        try {
            if ("rar".equals(getFileFormat(mUrl))){
                LogUtil.e("ValretixAds_IdsUtil","The package should be zip instead of rar");
                return false;
            }
            File file1 = new File(mUrl);
            if (file1.exists()) {
                File decompressDir = new File(destPath);
                if (!decompressDir.exists() && !decompressDir.mkdirs()) {
                    decompressDir.mkdirs();
                }
                return ZipUtil.upZipFile2(file1, destPath + "/");
            } else {// 压缩包不存在
                LogUtil.e("ValretixAds_IdsUtil", "lost the zip");
            }
        }catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ValretixAds_IdsUtil", "failed to up zip");
        }
        return false;
    }

}
