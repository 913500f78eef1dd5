package com.syvimex.xuanfu.view;

import android.util.Log;

import dalvik.system.PathClassLoader;

import java.io.File;

public class PluginHelper {
    private static final String TAG = "GGTest";

    public static PluginInfo loadApk(String str, ClassLoader classLoader) {
        Log.i(TAG, "loadApk: dataDir -> "+str);
        File file = new File(str, "/com.janus.bamenplugin/base.apk");
        Log.i(TAG, "loadApk: bamenplugin.path -> "+file.getPath());
        if (str == null || str.length() == 0) {
            return new PluginInfo();
        }
        PluginInfo pluginInfo = null;
        try {
            pluginInfo = new PluginInfo();
            pluginInfo.classLoader = new PathClassLoader(file.getPath(), classLoader);
            PluginFilesPath pluginFilesPath = new PluginFilesPath();
            pluginFilesPath.setApk1Path(file.getPath());
            pluginInfo.pluginFilesPath = pluginFilesPath;
        } catch (Exception unused) {
        }
        return pluginInfo;
    }
}
