/*
 * Wraps a plugin's base Context so that storage-directory lookups are logged, and so that the
 * external cache, files and media calls return per-package folders under directories supplied by
 * VirtualCore.C().d() instead of the base context's own. Internal directories (cache, code cache,
 * data, database, getDir, files, no-backup, OBB) pass straight to the wrapped context and are only
 * logged. The single-directory external methods build a "shahe/data/user/0/<package>" tree next to
 * the host's cache or files directory. The array variants append the package name to each entry
 * the host returns. Each redirecting method runs mkdirs when the folder is missing before
 * returning it.
 */
package mirror.android.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.shahe.d.core.VirtualCore;

import java.io.File;

public class PluginContext extends ContextWrapper {


    /**
     * Calls not overridden here go to base, and base's package name names every per-package
     * subfolder built below.
     */
    public PluginContext(Context base) {
        super(base);
    }


    /**
     * 应用缓存目录。
     */
    @Override
    public File getCacheDir() {
        File file = super.getCacheDir();
        // The result is dereferenced for logging, so the base context must return a non-null
        // directory here, as in the other pass-through getters.
        Log.w("lxy", "PluginContext:->getCacheDir***" + file.getAbsolutePath());
        return file;
    }


    /**
     * 应用代码缓存目录。
     */
    @Override
    public File getCodeCacheDir() {
        File file = super.getCodeCacheDir();
        Log.w("lxy", "PluginContext:->getCodeCacheDir***" + file.getAbsolutePath());
        return file;
    }


    /**
     * 返回应用的data目录。
     */
    @Override
    public File getDataDir() {
        File file = super.getDataDir();
        Log.w("lxy", "PluginContext:->getDataDir***" + file.getAbsolutePath());
        return file;
    }

    /**
     * 获取数据库路径
     */
    @Override
    public File getDatabasePath(String name) {
        // The base context resolves name to a path. Only logging is added, so the plugin keeps its
        // own database location.
        File file = super.getDatabasePath(name);

        Log.w("lxy", "PluginContext:->getDatabasePath***" + file.getAbsolutePath() + "---->name:" + name);
        return file;
    }

    /**
     * 获取或创建一个目录。
     */
    @Override
    public File getDir(String name, int mode) {


        // Creation and mode handling stay with the base context. Unlike the external methods,
        // nothing is redirected.
        File file = super.getDir(name, mode);
        Log.w("lxy", "PluginContext:->getDir***" + file.getAbsolutePath());
        return file;


    }

    /**
     * Last path segments used by the external cache and files methods. They are public and
     * mutable, so changing them changes every path built afterwards.
     */
    public String cache = "cache";
    public String files = "files";

    /**
     * 获取外部存储的一个目录，位于宿主目录下的 shahe/data/user/0/包名 中.
     */
    @Override
    public File getExternalCacheDir() {


        // The path is built from the parent of the host's cache dir, then "shahe/data/user/0", the
        // plugin package and "cache". For example, /data/data/host/cache with package p gives
        // /data/data/host/shahe/data/user/0/p/cache.
        String pathName =
                VirtualCore.C().d().getCacheDir().getParent() + File.separator + "shahe/data/user/0" + File.separator + getBaseContext().getPackageName() + File.separator + cache;
        File file = new File(pathName);
        // mkdirs also creates missing parents. Its result is only logged, and the File is returned
        // either way.
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            Log.w("lxy", "创建:" + mkdirs);
        }
        Log.w("lxy", "PluginContext:->getExternalCacheDir" + file.getAbsolutePath());
        return file;


    }

    /**
     * 获取外部设备上的应用程序可以使用的缓存目录.
     * 返回所有设备上的数组缓存目
     */
    @Override
    public File[] getExternalCacheDirs() {
        // Each non-null host entry is replaced in place by <entry>/<package>/cache. Null entries
        // stay null, so positions still match the host's storage volumes.
        File[] externalCacheDirs = VirtualCore.C().d().getExternalCacheDirs();
        for (int i = 0; i < externalCacheDirs.length; i++) {
            if (externalCacheDirs[i] == null) {
                continue;
            }
            String pathName =
                    externalCacheDirs[i] + File.separator + getBaseContext().getPackageName() + File.separator + cache;
            File file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }
            externalCacheDirs[i] = file;
            Log.w("lxy", "PluginContext:->getExternalCacheDirs->" + externalCacheDirs[i].getAbsolutePath());
        }
        return externalCacheDirs;

    }

    /**
     * 返回一个文件的目录内的公共存储上的应用程序可以放置自己的自定义持久数据目录。
     */
    @Override
    public File getExternalFilesDir(String type) {


        // This is the same tree as getExternalCacheDir but rooted at the parent of the host files
        // directory. For example, host files /data/data/h/files with package p and type Pictures
        // gives /data/data/h/shahe/data/user/0/p/files/Pictures.
        String pathName =
                VirtualCore.C().d().getFilesDir().getParent() + File.separator + "shahe/data/user/0" + File.separator + getBaseContext().getPackageName() + File.separator + files;
        // A null or empty type returns the files folder itself. Any other type becomes one more
        // subfolder below it.
        if (TextUtils.isEmpty(type)) {
            File file = new File(pathName);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Log.w("lxy", "创建1:" + mkdirs);
            }
            Log.w("lxy", "PluginContext:->getExternalFilesDir" + file.getAbsolutePath());
            return file;
        } else {
            File file = new File(pathName + File.separator + type);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Log.w("lxy", "创建2:" + mkdirs);
            }
            Log.w("lxy", "PluginContext:->getExternalFilesDir1" + file.getAbsolutePath());
            return file;

        }


    }

    /**
     * 所有外部存储系统上的应用程序可以放置用户文件的目录数组。
     */
    @Override
    public File[] getExternalFilesDirs(String type) {
        // The host is asked with a null type, so type is applied here per entry, giving
        // <entry>/<package>/files or <entry>/<package>/files/<type>.
        File[] externalFilesDirs = VirtualCore.C().d().getExternalFilesDirs(null);
        for (int i = 0; i < externalFilesDirs.length; i++) {
            if (externalFilesDirs[i] == null) {
                continue;
            }
            String pathName =
                    externalFilesDirs[i] + File.separator + getBaseContext().getPackageName() + File.separator + files;
            if (TextUtils.isEmpty(type)) {
                File file = new File(pathName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                externalFilesDirs[i] = file;
                Log.w("lxy", "PluginContext:->getExternalFilesDirs" + externalFilesDirs[i].getAbsolutePath());
            } else {
                File file = new File(pathName + File.separator + type);
                if (!file.exists()) {
                    file.mkdirs();
                }
                externalFilesDirs[i] = file;

                Log.w("lxy", "PluginContext:->getExternalFilesDirs1" + externalFilesDirs[i].getAbsolutePath());

            }
        }
        return externalFilesDirs;
    }

    /**
     * 所有外部存储系统上的应用程序可以放置媒体文件的目录数组。
     */
    @Override
    public File[] getExternalMediaDirs() {

        // Media entries get only the package name appended, with no cache or files suffix. For
        // example, /storage/x/media/h becomes /storage/x/media/h/p.
        File[] externalMediaDirs = VirtualCore.C().d().getExternalMediaDirs();
        for (int i = 0; i < externalMediaDirs.length; i++) {
            if (externalMediaDirs[i] == null) {
                continue;
            }
            String pathName =
                    externalMediaDirs[i] + File.separator + getBaseContext().getPackageName();
            File file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }
            externalMediaDirs[i] = file;
            Log.w("lxy", "PluginContext:->getExternalMediaDirs:" + externalMediaDirs[i].getAbsolutePath());
        }
        return externalMediaDirs;


    }

    /**
     * 打开私有文件关联的内部存储返回一个新的file对象。
     */
    @Override
    public File getFileStreamPath(String name) {
        // The base context resolves name inside its own files directory, and the result is only
        // logged.
        File fileStreamPath = super.getFileStreamPath(name);
        Log.w("lxy", "PluginContext:->getFileStreamPath***" + fileStreamPath.getAbsolutePath() + "---> name:" + name);
        return fileStreamPath;
    }

    /**
     * 返回文件目录。
     */
    @Override
    public File getFilesDir() {
        File filesDir = super.getFilesDir();
        Log.w("lxy", "PluginContext:->getFilesDir***" + filesDir.getAbsolutePath());
        return filesDir;
    }

    /**
     * 返回一个目录在不备份数据
     */
    @Override
    public File getNoBackupFilesDir() {
        File noBackupFilesDir = super.getNoBackupFilesDir();
        Log.w("lxy", "PluginContext:->getNoBackupFilesDir***" + noBackupFilesDir.getAbsolutePath());
        return noBackupFilesDir;
    }

    /**
     * 返回的目录放置应用程序的obb文件(如果有)
     */
    @Override
    public File getObbDir() {
        File obbDir = super.getObbDir();
        Log.w("lxy", "PluginContext:->getObbDir***" + obbDir.getAbsolutePath());
        return obbDir;
    }

    /**
     * Returns absolute paths to application-specific directories on all
     * external storage devices where the application's OBB files (if there are
     * any) can be found.
     */
    @Override
    public File[] getObbDirs() {
        File[] obbDirs = super.getObbDirs();
        // The guard keeps a null or empty array from being indexed. Only the first entry is
        // logged, and the array is returned as the base context gave it.
        if (obbDirs != null && obbDirs.length > 0) {
            Log.w("lxy", "PluginContext:->getObbDirs***" + obbDirs[0].getAbsolutePath());

        }
        return obbDirs;
    }
}
