/*
 * Context wrapper that sends a plugin's external storage lookups to per-package sandbox paths for
 * user 0, which BEnvironment builds from the wrapped context's package name. Code cache, database
 * and getDir calls still go to the wrapped context and are only logged. The plural getters use the
 * host context's arrays just for their slot count and fill every slot with the single redirected
 * directory, creating missing directories along the way.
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
public class PluginContext extends ContextWrapper {
    public String cache = "/cache";
    public String files = "/files";


    public PluginContext(Context base) {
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
        // The package name comes from the wrapped context, so the path depends on the context
        // given to the constructor. A missing directory is created and the mkdirs result is only
        // logged.
        File file = BEnvironment.getExternalDataCacheDir(getBaseContext().getPackageName(), 0);
        if (!file.exists()) {
            Log.w("lxy_plugin", "创建:" + file.mkdirs());
        }
        Log.w("lxy_plugin", "PluginContext:->getExternalCacheDir" + file.getAbsolutePath());
        return file;
    }

    @Override
    public File[] getExternalCacheDirs() {
        // The host array sets how many entries are returned. Each entry is replaced by the same
        // redirected cache directory, so two storage volumes yield the same path twice.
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
        // A null or empty type returns the base files directory. Any other type becomes a child,
        // e.g. "Pictures" gives <files dir>/Pictures.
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
        // Host dirs are fetched with a null type, so only their count matters. Both branches call
        // getExternalFilesDir with the caller's type and put the same directory in every slot.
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
            if (files[i] == null) {
                continue;
            }
            // Null host entries stay null. Each other entry gains the package name as a subfolder,
            // e.g. <host media dir>/<package>, which is created if absent.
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

    @Override
    public File getObbDir() {
        // Unlike the cache and files getters, this does not create the directory.
        File file = BEnvironment.getExternalObbDir(getBaseContext().getPackageName(), 0);
        Log.w("lxy_plugin", "PluginContext:->getObbDir***" + file.getAbsolutePath());
        return file;
    }

    @Override
    public File[] getObbDirs() {
        // Uses the wrapped context's OBB dirs only for their count. A null or empty array is
        // returned unchanged; otherwise every slot holds the path from getObbDir().
        File[] files = getBaseContext().getObbDirs();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                files[i] = getObbDir();
            }
            Log.w("lxy_plugin", "PluginContext:->getObbDirs***" + files[0].getAbsolutePath());
        }
        return files;
    }

}
