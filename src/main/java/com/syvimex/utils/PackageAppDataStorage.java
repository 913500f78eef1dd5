package com.syvimex.utils;

import android.content.Context;

import com.syvimex.bean.PackageAppData;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.core.VirtualCore;

import java.util.HashMap;
import java.util.Map;

public class PackageAppDataStorage {

    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();
    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    public PackageAppData acquire(String packageName, Context context) {
        synchronized (packageDataMap) {
            PackageAppData data = packageDataMap.get(packageName);
            if (data != null) {
                return data;
            } else {
                return loadAppData(packageName, context);
            }
        }
    }

    private PackageAppData loadAppData(String packageName, Context context) {
        if (VirtualCore.get() == null) {
            return null;
        }
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        if (installedAppInfo != null) {
            PackageAppData data = new PackageAppData(context, installedAppInfo);
            synchronized (packageDataMap) {
                packageDataMap.put(packageName, data);
            }
            return data;
        }
        return null;
    }
}
