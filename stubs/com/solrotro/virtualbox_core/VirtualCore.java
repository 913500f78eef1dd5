package com.solrotro.virtualbox_core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import com.solrotro.virtualbox_core.bean.PackageAppData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sandbox.loader.model.AppResult;

/**
 * Stand-in for the entry of the VirtualBox sandbox engine (com.solrotro.virtualbox_core), which
 * runs an APK inside the app by hooking the system and is not rebuilt here. This one keeps the
 * packages installed into it, one list a user: package name, label, version and APK path, read from
 * the APK's manifest (or from the host's copy of an installed package), and answers the queries the
 * app's view models make. It runs no app code.
 */
public final class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    /** Installed packages by user id, then by package name, in install order. */
    private final Map<Integer, Map<String, Installed>> users = new LinkedHashMap<>();

    /** One package installed into the sandbox. */
    private static final class Installed {
        String packageName;
        String label;
        String versionName;
        long versionCode;
        String apkPath;
        ApplicationInfo applicationInfo;
    }

    private VirtualCore() {
    }

    public static VirtualCore getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private synchronized Map<String, Installed> apps(int userId) {
        Map<String, Installed> map = users.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            users.put(userId, map);
        }
        return map;
    }

    private static PackageAppData toData(Context context, Installed installed) {
        PackageAppData data = new PackageAppData(installed.packageName);
        data.name = installed.label;
        data.apkPath = installed.apkPath;
        data.type = PackageAppData.TYPE_INSTALL;
        try {
            data.icon = installed.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Throwable ignored) {
            // no icon: the list shows the app's default one
        }
        return data;
    }

    /**
     * Reads the package from an APK file, or, when the source is no file, from the host's installed
     * package of that name. Returns null when neither gives a package.
     */
    private static Installed read(Context context, String source) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        String apkPath = null;
        File file = new File(source);
        if (file.isFile()) {
            info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            apkPath = file.getAbsolutePath();
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = apkPath;
                info.applicationInfo.publicSourceDir = apkPath;
            }
        } else {
            try {
                info = pm.getPackageInfo(source, 0);
                apkPath = info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        if (info == null || info.packageName == null) {
            return null;
        }
        Installed installed = new Installed();
        installed.packageName = info.packageName;
        installed.versionName = info.versionName;
        installed.versionCode = info.getLongVersionCode();
        installed.apkPath = apkPath;
        installed.applicationInfo = info.applicationInfo;
        CharSequence label = null;
        if (info.applicationInfo != null) {
            try {
                label = info.applicationInfo.loadLabel(pm);
            } catch (Throwable ignored) {
                // falls back to the package name
            }
        }
        installed.label = label == null ? info.packageName : label.toString();
        return installed;
    }

    /** Posts the user's installed packages, in install order. */
    public void loadInstalledApps(MutableLiveData<List<PackageAppData>> appsLiveData, int userId) {
        Context context = context();
        List<PackageAppData> list = new ArrayList<>();
        synchronized (this) {
            for (Installed installed : apps(userId).values()) {
                list.add(toData(context, installed));
            }
        }
        appsLiveData.postValue(list);
    }

    /**
     * Installs the package of an APK path or of a host package name and posts it; posts null when
     * the source holds no package. A package already installed is replaced (an update).
     */
    public void loadPackageAppData(String source, boolean notCopyApk, MutableLiveData<PackageAppData> addAppLiveData, int userId) {
        Context context = context();
        Installed installed = source == null ? null : read(context, source);
        if (installed == null) {
            addAppLiveData.postValue(null);
            return;
        }
        synchronized (this) {
            apps(userId).put(installed.packageName, installed);
        }
        addAppLiveData.postValue(toData(context, installed));
    }

    /** Uninstalls a package and posts the result; uninstalling a package that is not there fails. */
    public void loadAppDataByPackage(String packageName, MutableLiveData<AppResult> delAppLiveData, int userId) {
        boolean removed;
        synchronized (this) {
            removed = apps(userId).remove(packageName) != null;
        }
        delAppLiveData.postValue(new AppResult(packageName, removed));
    }

    /** Posts whether the package is installed for the user. */
    public void checkInstalled(MutableLiveData<Boolean> launchLiveData, String packageName, int userId) {
        boolean installed;
        synchronized (this) {
            installed = apps(userId).containsKey(packageName);
        }
        launchLiveData.postValue(installed);
    }

    /** Google services are not part of this stand-in: installing them fails. */
    public void loadAppData(MutableLiveData<AppResult> gmsLiveData, int userId) {
        gmsLiveData.postValue(new AppResult("com.google.android.gms", false));
    }

    /** Google services are not part of this stand-in: there is nothing to uninstall. */
    public void loadInstalledAppInfo(MutableLiveData<AppResult> gmsLiveData, int userId) {
        gmsLiveData.postValue(new AppResult("com.google.android.gms", false));
    }
}
