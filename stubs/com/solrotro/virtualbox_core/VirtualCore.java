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
 * app's view models make. Its set-up in the app's process starts the app's modifier service, as the
 * engine's plug-in would by binding it. It runs no app code.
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

    public static VirtualCore get() {
        return INSTANCE;
    }

    /** The engine is Kotlin: its Java callers reach it through the companion. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public VirtualCore getInstance() {
            return INSTANCE;
        }
    }

    /** Packages started in the sandbox, in start order (the engine would run each in its process). */
    private final List<String> launched = new ArrayList<>();

    /**
     * Sets up the engine in the app's main process: starts the app's modifier service, which the
     * engine's plug-in in each sandbox process binds to report its process (the sandbox's started games).
     */
    public void initProcess(android.app.Application application) {
        application.startService(new android.content.Intent().setClassName(application, "com.fennonor.aidl.PluginModifierService"));
    }

    /** Hooks the app's base context: nothing to hook here. */
    public void initSandbox(Context base) {
    }

    /** Forgets every installed package and start. */
    public synchronized void clearAll() {
        users.clear();
        launched.clear();
    }

    public synchronized boolean isPackageInstalled(String packageName, int userId) {
        return apps(userId).containsKey(packageName);
    }

    /** Google services are never installed in this stand-in. */
    public boolean isGmsInstalled(int userId) {
        return false;
    }

    /**
     * Whether the APK holds only 64-bit native code, which this engine's process (32-bit in the
     * product) can't load: such apps go to the 64-bit mod app. An APK without native code fits.
     */
    public boolean isIncompatibleAbi(String apkPath) {
        if (apkPath == null) {
            return false;
        }
        boolean has64 = false;
        boolean has32 = false;
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apkPath)) {
            java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    has64 = true;
                } else if (name.startsWith("lib/armeabi") || name.startsWith("lib/x86/")) {
                    has32 = true;
                }
            }
        } catch (java.io.IOException e) {
            return false;
        }
        return has64 && !has32;
    }

    public boolean isPathCompatible(String apkPath) {
        return !isIncompatibleAbi(apkPath);
    }

    public synchronized List<String> getLaunchedPackages() {
        return new ArrayList<>(launched);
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

    /**
     * Starts an installed package (the engine would run its launcher activity in a sandbox process;
     * here the start is recorded) and posts whether it started.
     */
    public void checkInstalled(MutableLiveData<Boolean> launchLiveData, String packageName, int userId) {
        boolean installed;
        synchronized (this) {
            installed = apps(userId).containsKey(packageName);
            if (installed) {
                launched.add(packageName);
            }
        }
        if (launchLiveData != null) {
            launchLiveData.postValue(installed);
        }
    }

    /**
     * Posts the apps of the phone that can be added to the sandbox: those a user installed (no
     * system app, not this app), each with its APK path, label and icon.
     */
    public void loadAppList(MutableLiveData<List<app.sandbox.model.SandboxAppInfo>> appsLiveData, int userId) {
        Context context = context();
        PackageManager pm = context.getPackageManager();
        List<app.sandbox.model.SandboxAppInfo> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            String label = String.valueOf(app.loadLabel(pm));
            list.add(new app.sandbox.model.SandboxAppInfo(info.packageName, String.valueOf(app.sourceDir), false,
                    app.loadIcon(pm), label, "", false, app.targetSdkVersion, label, true));
        }
        appsLiveData.postValue(list);
    }

    /** The same apps, for the first user. */
    public void loadAppListDefault(MutableLiveData<List<app.sandbox.model.SandboxAppInfo>> appsLiveData) {
        loadAppList(appsLiveData, 0);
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
