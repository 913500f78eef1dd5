/*
 * Serializable holder for an app to save or install: package name, name, APK path, acceleration
 * flag and size, a remote flag, type, backup state and app id.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

public class BmSavePackageAppData implements Serializable {
    //APP的包名
    public String packageName;
    //APP的名字
    public String name;
    //APP的apk路径
    public String apkPath;
    //是否可以加速
    public boolean canAccelerate = false;

    public boolean isRemotApk;

    public int type = 0;
    //云存档目录是否存在，false不存在、可开启备份操作，true存在 不可开启备份
    public boolean isOpenState;
    //点击保存安装 的appid
    public long appId;
    //需要加速的大小
    public int accelerateSize;

    public BmSavePackageAppData() {
    }
}
