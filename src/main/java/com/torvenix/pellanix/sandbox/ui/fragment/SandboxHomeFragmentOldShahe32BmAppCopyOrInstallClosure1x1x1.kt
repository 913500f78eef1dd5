/*
 * Migrates apps out of the old sandbox in a single suspend pass. It first installs each queued
 * path, then moves or archives the per-app external data folders. Next it packs the internal data
 * and APK of apps marked for copy and uninstalls those whose files were saved. Finally it calls
 * the fragment back on the main thread. pathInstall and pathInstallPackageName are parallel lists
 * matched by index, as are copyFilePackageName and copyFilePath. In every scan, entries that are
 * plain files or named "0" are skipped, and isMagic32 picks where the external data is read from.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.os.Environment
import android.util.Log
import app.common.base.helper.util.FileUtil
import app.common.base.helper.util.ZipUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SandboxHomeFragmentOldShahe32BmAppCopyOrInstallClosure1x1x1(
    private val fragment: SandboxHomeFragment,
    private val pathInstall: ArrayList<String>,
    private val pathInstallPackageName: ArrayList<String>,
    private val mContext : Context,
    private val copyFilePackageName: ArrayList<String>,
    private val copyFilePath: ArrayList<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Records how many installs are about to be issued before any of them starts; for example,
        // two queued paths set it to 2.
        fragment.addAppListSize = pathInstall.size
        for ( i in pathInstall.indices) {
            // Paths under /data/app are installed by the package name at the same index, and other
            // paths by the file itself. For example, [/data/app/x/base.apk, /sdcard/y.apk] with
            // names [x, y] installs x, then /sdcard/y.apk. The safe call skips the install when
            // mMagicBoxVM is null.
            if (pathInstall[i].contains("/data/app")){
                SandboxHomeFragment.mMagicBoxVM?.install(pathInstallPackageName[i])
            } else {
                Log.w("lxy", "pathInstall[i] =" + i + " ," + pathInstall[i])
                SandboxHomeFragment.mMagicBoxVM?.install(pathInstall[i])
            }
        }

        if (fragment.isMagic32()) {
            // If activity or its external files dir is null, the string starts with "null", so the
            // exists check below fails and this scan is skipped.
            val shaheUserFile = File(fragment.activity?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data")
            if (shaheUserFile.exists()) {
                val userFiles = shaheUserFile.listFiles()
                for (i in userFiles.indices) {
                    // Folders of packages that were just installed are left in place; every other
                    // app folder is zipped into its own archive.
                    if (userFiles[i].isFile || userFiles[i].name == "0" || pathInstallPackageName.contains(userFiles[i].name)) {
                        continue
                    }

                    Log.w("lxy", "copy[i] =" + i + " ," + userFiles[i].name)
                    ZipUtil.zip(
                        userFiles[i].absolutePath,
                        Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32/" + userFiles[i].name + ".zip"
                    )

                }
            }
        } else{
            // Reads from the shahe tree in the app's internal data directory (the parent of
            // cacheDir) and writes to the external files dir, so folders of installed apps are
            // copied across rather than archived.
            val shaheUserFile = File(fragment.activity?.cacheDir?.getParent() + "/shahe/storage/emulated/0/Android/data")
            val newUserFile = fragment.activity?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data"
            if (shaheUserFile.exists()) {
                val userFiles = shaheUserFile.listFiles()
                for (i in userFiles.indices) {

                    if (userFiles[i].isFile || userFiles[i].name == "0") {
                        continue
                    }
                    if (pathInstallPackageName.contains(userFiles[i].name)) {
                        FileUtil.copyDir(userFiles[i].absolutePath, newUserFile + "/" + userFiles[i].name + "/")

                    } else {
                        Log.w("lxy", "copy[i] =" + i + " ," + userFiles[i].name)
                        ZipUtil.zip(
                            userFiles[i].absolutePath,
                            Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32/" + userFiles[i].name + ".zip"
                        )

                    }
                }
            }
        }
        // 打包旧版沙盒中待迁移应用的用户数据
        val shaheUserFile = File(mContext.cacheDir.parent + "/shahe/data/user/0")
        Log.w("lxy", "oldShahe32BmAppCopyOrInstall shaheUserFile.exists()->" + shaheUserFile.exists())
        // Collects packages whose archive or APK copy failed, so that they stay installed below.
        val failedPackages = ArrayList<String>()
        if (shaheUserFile.exists()) {
            val userFiles = shaheUserFile.listFiles()
            for (i in userFiles.indices) {
                if (userFiles[i].isFile || userFiles[i].name == "0") {
                    continue
                }
                Log.w("lxy", "userFiles[i] =" + i + " ," + userFiles[i].name )
                // Only packages listed in copyFilePackageName are packed; each gets its own folder
                // under Download/magic32 holding <name>.zip and possibly base.apk.
                if (copyFilePackageName.contains(userFiles[i].name)){
                    val boolean = ZipUtil.zip(
                        userFiles[i].absolutePath,
                        Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32/" + userFiles[i].name + "/" + userFiles[i].name + ".zip"
                    )
                    Log.w("lxy", "oldShahe32BmAppCopyOrInstall boolean =" + boolean)
                    // Any result other than true counts as a failure.
                    if (boolean != true) {
                        failedPackages.add(userFiles[i].name)
                    }
                    // indexOf returns the first match, so the APK path comes from the first entry
                    // with this package name.
                    val indexOf = copyFilePackageName.indexOf(userFiles[i].name)
                    val apkPath = copyFilePath[indexOf]
                    Log.w("lxy", "oldShahe32BmAppCopyOrInstall apkPath =" + apkPath + " ," + indexOf )
                    // APKs whose path contains data/app are not copied; only the data archive is
                    // kept for them.
                    if (!apkPath.contains("data/app")){
                        val copy = FileUtil.copyFile(apkPath,  Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32/" + userFiles[i].name + "/base.apk")
                        Log.w("lxy", "oldShahe32BmAppCopyOrInstall copy =" + copy)
                        if (copy != true) {
                            failedPackages.add(userFiles[i].name)
                        }
                    }
                    continue
                }
            }

            // Uninstalls only after every folder has been packed, so the data is captured before
            // the app is removed. Apps whose data or APK could not be saved are kept.
            copyFilePackageName.forEach {
                // A listed package with no folder in this directory is never marked as failed, so
                // it is still uninstalled; when the directory itself is missing, nothing is
                // uninstalled.
                if (!failedPackages.contains(it)) {
                    SandboxHomeFragment.mMagicBoxVM?.unInstall(it)
                }
            }
        }

        // Switches to the main thread for the fragment callback, which runs only after every
        // install, copy and uninstall call above has returned.
        withContext(Dispatchers.Main) {
            fragment.oldShahe32BmBinder()
        }
    }
}
