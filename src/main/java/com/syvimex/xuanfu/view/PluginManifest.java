package com.syvimex.xuanfu.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PluginManifest {
    private CharSequence author;
    public PackageInfo packageInfo;
    private long size;
    private long timeStamp;
    private String TAG = "GGTest";
    private HashMap<String, List<int[]>> targetGames = new HashMap<>();
    private HashSet<String> dependencies = new HashSet<>();

    private String entry;
    private CharSequence description;
    private String type;
    private CharSequence label;

    private PluginManifest() {
    }

    public PluginManifest(Context context, String apkPath) {
        this();
        Log.i(TAG, "PluginManifest: apkPath -> "+apkPath);
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        Log.i(TAG, "PluginManifest: packageInfo -> "+info);
        if (info == null) {
            return;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        this.packageInfo = info;
        File file = new File(this.packageInfo.applicationInfo.sourceDir);
        this.timeStamp = file.lastModified();
        this.size = file.length();
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle!=null){
            this.entry = bundle.getString("Entry");
            this.author = bundle.getString("Author");
            this.description = bundle.getString("Description");
            this.type = bundle.getString("Type");
            this.label = bundle.getString("Label");
        }
    }

    public CharSequence getAuthor() {
        return this.author;
    }

    public CharSequence getDescription() {
        return this.description;
    }

    public String getEntryClass() {
        return this.entry;
    }

    public CharSequence getLabel() {
        return this.label;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public String getPackageName() {
        return this.packageInfo.packageName;
    }

    public long getSize() {
        return this.size;
    }

    public HashMap<String, List<int[]>> getTargetGames() {
        return this.targetGames;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getType() {
        return this.type;
    }

    public int getVercode() {
        return this.packageInfo.versionCode;
    }

    public boolean hasDependency() {
        return this.dependencies.size() > 0;
    }

    public void removeDependency(String pkgName) {
        this.dependencies.remove(pkgName);
    }
}
