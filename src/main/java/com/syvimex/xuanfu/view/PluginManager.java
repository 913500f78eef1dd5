package com.syvimex.xuanfu.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import com.gf.p.Utils;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.Serializable;

public class PluginManager {
    private static final String TAG = "janus_plugin";
    public Context context;
    public String enterActivityName;
    private static final PluginManager ourInstance = new PluginManager();
    public PathClassLoader pathClassLoader;
    public DexClassLoader dexClassLoader;
    public Resources resources;

    public class Plugin implements Serializable {
        public AssetManager assetManager;
        public ClassLoader dexClassLoader;
        public Resources resources;

        public Plugin() {
        }
    }

    public static PluginManager getInstance() {
        return ourInstance;
    }

    private PluginManager() {
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context loadPath(String str) {
        File file = new File(Utils.getRootDir());
        File file2 = new File(file, str);
        try {
            File dir = this.context.getDir("dex", 0);
            this.dexClassLoader = new DexClassLoader(file2.getAbsolutePath(), dir.getAbsolutePath(), null, getClass().getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ContextWrapperImpl(this.context, file2, this.dexClassLoader);
    }

    public ContextWrapperImpl loadApk(ClassLoader classLoader) {
        File file = new File(Environment.getExternalStorageDirectory(), "app-debug.apk");
        PluginInfo pluginInfo = null;
        try {
            pluginInfo = new PluginInfo();
            pluginInfo.classLoader = new PathClassLoader(file.getPath(), classLoader);
            PluginFilesPath pluginFilesPath = new PluginFilesPath();
            pluginFilesPath.setApk1Path(file.getPath());
            pluginInfo.pluginFilesPath = pluginFilesPath;
        } catch (Exception unused) {
        }
        return new ContextWrapperImpl(this.context, file, pluginInfo.classLoader);
    }
}
