/*
 * Keeps an in-memory cache of the apps installed in the sandbox and answers lookups by package
 * name. getModApps fills mLists from the JSON app-info file, and it also marks each package as
 * true in DownloadCache.downloadStatus. isAppInstalled and getInstallIcon depend on getModApps
 * having run first, because they only read mLists. resetModInstall rebuilds downloadStatus from
 * mLists, so it too needs getModApps to run first. getAppId reads the download directory instead
 * of the cache.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torvenix.pellanix.sandbox.bean.BmSavePackageAppData;
import com.torvenix.pellanix.sandbox.bean.ModInstallEntity;
import com.solrotro.virtualbox_core.bean.PackageAppData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.PreferenceHelper;
import app.download.util.AdManager;
import app.common.util.GsonUtils;
import app.util2.FileUtils;
import app.util2.AppUtils;
import app.download.DownloadCache;

public class MODInstalledAppUtils {
    public static List<PackageAppData> mLists = new ArrayList<>();
    public static HashMap<String,Drawable> SANDBOXAPPICON = new HashMap<>();
    public static final int TYPE_GOOGLE_FRAMWORK = 1;//谷歌服务
    public static final int TYPE_CLOUD_PHONE = 2;//云手机


    //保存一份已安装非系统的apk信息 缓存起来
    public static void getModApps(Context context) {
        if (context == null) return;
            // When the "mod32ToMagic64" preference is false, the app-info file is deleted before
            // it is read.
            if (!PreferenceHelper.getBoolean2("mod32ToMagic64")){//移除32位的应用信息文件
                OldSandboxUtils.delete(context.getFilesDir().getAbsolutePath()+ FileUtils.APP_INFO_PATH);
            }

        String json = FileUtils.readAppInfo(context);
        // An empty or unparsable file leaves mLists as it was, because the list is cleared only
        // after parsing succeeds.
        if (!TextUtils.isEmpty(json)) {
            ModInstallEntity modInstallEntity = GsonUtils.fromJson(json, ModInstallEntity.class);
            if (modInstallEntity == null || modInstallEntity.getAllModInstallApp() == null) {
                return;
            }
            ArrayList<BmSavePackageAppData> allModInstallApps = modInstallEntity.getAllModInstallApp();
            mLists.clear();
            List<String> lists=new ArrayList<>();
            for (int i = 0; i < allModInstallApps.size(); i++) {
                BmSavePackageAppData packageAppData = allModInstallApps.get(i);
                // Only the listed fields are copied, so entries built here carry no icon.
                PackageAppData appData = new PackageAppData(packageAppData.packageName);
                appData.name = packageAppData.name;
                appData.apkPath = packageAppData.apkPath;
                appData.type = packageAppData.type;
                appData.canAccelerate = packageAppData.canAccelerate;
                appData.isRemotApk = packageAppData.isRemotApk;
                appData.accelerateSize = packageAppData.accelerateSize;
                appData.appId = packageAppData.appId;
                appData.isOpenState = packageAppData.isOpenState;
                mLists.add(appData);
                lists.add(packageAppData.packageName);
                DownloadCache.downloadStatus.put(packageAppData.packageName, true);
            }
            // Passes the collected package names to AppUtils.cacheModApps.
            AppUtils.cacheModApps(lists,context);
        }

    }

    /**
     * Does a linear scan of mLists. A null name, or an empty cache, returns false.
     */
    public static boolean isAppInstalled(String pkName) {
        if (mLists == null || mLists.size() == 0) {
            return false;
        }
        int size = mLists.size();
        for (int index = 0; index < size; index++) {
            PackageAppData packageAppData = mLists.get(index);
            String packageName = packageAppData.packageName;
            if (pkName != null && pkName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取某个包名对应的已安装应用图标
     */
    public static Drawable getInstallIcon(String pkName) {
        if (mLists == null || mLists.size() == 0) {
            return null;
        }
        int size = mLists.size();
        for (int index = 0; index < size; index++) {
            PackageAppData packageAppData = mLists.get(index);
            String packageName = packageAppData.packageName;
            if (pkName != null && pkName.equals(packageName)) {
                return packageAppData.icon;
            }
        }
        return null;
    }

    public static String getAppId(String packageName) {
        // Returns null when DownloadCache.saveDir does not exist. Otherwise it asks the preference
        // helper for that directory for the id.
        File file = new File(DownloadCache.saveDir);
        if (file.exists()) {
            return AdManager.PrefHelper.create(file).getPackageId(packageName);
        }
        return null;
    }

    public static void resetModInstall() {
        // After this runs, downloadStatus holds exactly the packages in mLists, each set to true.
        DownloadCache.downloadStatus.clear();
        if (mLists == null || mLists.size() == 0) return;
        int size = mLists.size();
        for(int index = 0;index < size ;index++) {
            PackageAppData appData = mLists.get(index);
            String packageName = appData.packageName;
            DownloadCache.downloadStatus.put(packageName,true);
        }
    }


}
