/*
 * Context wrapper that maps a plugin's external cache, files and media directories to sandbox
 * paths for user 0, keyed by the wrapped context's package name, and creates them when missing.
 * Code cache, database and getDir only log what the wrapped context returns. OBB directories are
 * not overridden, so they come straight from the wrapped context. The plural getters size their
 * results from the host context's arrays and place the redirected directory in every slot.
 */
package talrevo.haiwai.sandbox.d;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import talrevo.haiwai.sandbox.BlackBoxCore;
import talrevo.haiwai.sandbox.d.env.BEnvironment;

import java.io.File;

/**
 * 将插件的外部存储目录重定向到沙盒目录
 */
public class PluginHMContext extends ContextWrapper {
    public String cache = "/cache";
    public String files = "/files";


    public PluginHMContext(Context base) {
        super(base);
    }

    @Override
    public File getCodeCacheDir() {
        File file = super.getCodeCacheDir();
        Log.w("lxy_plugin", "PluginContext:->getCodeCacheDir***" + file.getAbsolutePath());
        return file;
    }

    @Override
    public File getDatabasePath(String name) {
        File file = super.getDatabasePath(name);
        Log.w("lxy_plugin", "PluginContext:->getDatabasePath***" + file.getAbsolutePath() + "---->name:" + name);
        return file;
    }

    @Override
    public File getDir(String name, int mode) {
        File file = super.getDir(name, mode);
        Log.w("lxy_plugin", "PluginContext:->getDir***" + file.getAbsolutePath());
        return file;

    }

    @Override
    public File getExternalCacheDir() {
        // A missing directory is created here, so callers get an existing path unless mkdirs
        // fails; its result is only logged.
        File file = BEnvironment.getExternalDataCacheDir(getBaseContext().getPackageName(), 0);
        if (!file.exists()) {
            Log.w("lxy_plugin", "创建:" + file.mkdirs());
        }
        Log.w("lxy_plugin", "PluginContext:->getExternalCacheDir" + file.getAbsolutePath());
        return file;
    }

    @Override
    public File[] getExternalCacheDirs() {
        // Only the host array's length is used. Every slot ends up with the same directory from
        // getExternalCacheDir, e.g. two volumes give one path twice.
        File[] files = BlackBoxCore.getContext().getExternalCacheDirs();
        for (int i = 0; i < files.length; i++) {
            File file = getExternalCacheDir();
            if (file != null) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                files[i] = file;
                Log.w("lxy_plugin", "PluginContext:->getExternalCacheDirs->" + files[i].getAbsolutePath());
            }
        }
        return files;
    }

    @Override
    public File getExternalFilesDir(String type) {
        File file = BEnvironment.getExternalDataFilesDir(getBaseContext().getPackageName(), 0);
        // A null or empty type gives the base files directory. Otherwise type names a child, so
        // "Music" yields <files dir>/Music.
        if (TextUtils.isEmpty(type)) {
            if (!file.exists()) {
                Log.w("lxy_plugin", "创建1:" + file.mkdirs());
            }
            Log.w("lxy_plugin", "PluginContext:->getExternalFilesDir" + file.getAbsolutePath());
            return file;
        }
        file = new File(file, type);
        if (!file.exists()) {
            Log.w("lxy_plugin", "创建2:" + file.mkdirs());
        }
        Log.w("lxy_plugin", "PluginContext:->getExternalFilesDir1" + file.getAbsolutePath());
        return file;
    }

    @Override
    public File[] getExternalFilesDirs(String type) {
        // The null-type host call only fixes the slot count. Each slot receives
        // getExternalFilesDir(type), so all entries point to one directory.
        File[] files = BlackBoxCore.getContext().getExternalFilesDirs(null);
        for (int i = 0; i < files.length; i++) {
            if (TextUtils.isEmpty(type)) {
                File file = getExternalFilesDir(type);
                if (file != null) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    files[i] = file;
                    Log.w("lxy_plugin", "PluginContext:->getExternalFilesDirs" + files[i].getAbsolutePath());
                }
            } else {
                File file = getExternalFilesDir(type);
                if (!file.exists()) {
                    file.mkdirs();
                }
                files[i] = file;
                Log.w("lxy_plugin", "PluginContext:->getExternalFilesDirs1" + files[i].getAbsolutePath());
            }
        }
        return files;
    }

    @Override
    public File[] getExternalMediaDirs() {
        File[] files = BlackBoxCore.getContext().getExternalMediaDirs();
        for (int i = 0; i < files.length; i++) {
            // Null host entries are left as null. The rest get a <package> subfolder appended,
            // which is created if absent.
            if (files[i] == null) {
                continue;
            }
            String dir = files[i] + File.separator + getBaseContext().getPackageName();
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            files[i] = file;
            Log.w("lxy_plugin", "PluginContext:->getExternalMediaDirs:" + files[i].getAbsolutePath());
        }
        return files;
    }
}
