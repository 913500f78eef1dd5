/*
 * Serializable record of one app entry that is built either from a package name alone or from an
 * ApplicationInfo, whose label and icon are then read through the PackageManager.
 */
package com.solrotro.virtualbox_core.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 我的游戏的数据
 */
public class PackageAppData implements Serializable {
    /**
     * software install
     * 软件安装
     */
    public static transient final int TYPE_INSTALL = 0;
    /**
     * local file 本地文件添加
     */
    public static transient final int TYPE_ADDLOCAL = 1;
    /**
     * http add 网络地址添加
     */
    public static transient final int TYPE_ADDHTTP = 2;
    /**
     * uninstall speed
     * 卸载加速
     */
    public static transient final int TYPE_SPEED_UNINSTALL = 3;


    public boolean canAccelerate = false; // 是否可加速
    public int accelerateSize;// 可加速的大小
    public boolean isRemotApk;
    public String packageName;
    public long appId;
    public String name;
    /**
     * Transient, so the icon is not serialized and is null after deserialization until it is set
     * again.
     */
    public transient Drawable icon;
    /**
     * Holds one of the TYPE_ constants and defaults to TYPE_INSTALL.
     */
    public int type = TYPE_INSTALL;
    public boolean isOpenState;
    public String apkPath;

    /**
     * Sets only the package name, so name and icon stay null.
     */
    public PackageAppData(String packageName) {
        this.packageName = packageName;
    }

    public PackageAppData(Context context, ApplicationInfo applicationInfo) {
        this.packageName = applicationInfo.packageName;
        this.isRemotApk = false;
        loadData(context, applicationInfo);
    }

    /**
     * Always returns 0, since no per-user id is stored.
     */
    public int getUserId() {
        return 0;
    }

    private void loadData(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // A failure while loading the label or icon is only printed, and the fields keep whatever
        // they held before.
        try {
            CharSequence label = applicationInfo.loadLabel(pm);
            // A null label leaves name unchanged, which is null for a newly built object.
            if (label != null) {
                this.name = label.toString();
            }
            this.icon = applicationInfo.loadIcon(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Type, apkPath, isOpenState and the acceleration fields are left out of this text.
        return "PackageAppData{" +
                "packageName='" + packageName + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", isRemotApk=" + isRemotApk +
                ", appId=" + appId +
                '}';
    }


}
