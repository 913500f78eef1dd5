package com.torvenix.pellanix.sandbox.ui.fragment

import app.tools.base.common.util.FileUtils
import java.io.File

/**
 * Pending installs are indexed in parallel: pathInstalls[i] and packageInstalls[i] describe the
 * same app, so packageInstalls must be at least as long as pathInstalls.
 */
suspend fun SandboxHomeFragment.installPendingMods(packageInstalls: ArrayList<String>, pathInstalls: ArrayList<String>) {
    addAppListSize = packageInstalls.size
    for (i in pathInstalls.indices) {
        // A path under /data/app is installed by package name; any other path is installed from
        // the file itself.
        if (pathInstalls[i].contains("/data/app")) {
            SandboxHomeFragment.mMagicBoxVM?.install(packageInstalls[i])
        } else {
            SandboxHomeFragment.mMagicBoxVM?.install(pathInstalls[i])
        }

    }

    // Each non-"0" directory under the sandbox's Android/data is copied into the external "shahe"
    // tree used for cloud data, after the installs are queued.
    val pathdata = activity?.cacheDir?.parent + "/shahe/storage/emulated/0/Android/data";
    val datafile = File(pathdata);
    // 云应用路径
    val uriCloudData = activity?.getExternalFilesDir("shahe")?.absolutePath +"/storage/emulated/0/Android/data"
    if (datafile.exists()) {
        val data = datafile.listFiles();
        // listFiles() returns null on an I/O error or when the path is not a directory, so this
        // loop assumes a readable directory.
        for (file in data) {
            if (file.isFile) {
            } else if ("0" != file.name) {
                FileUtils.copy(
                    file.absolutePath,
                    uriCloudData + "/" + file.name + "/"
                )
                // 复制files/storage/emulated/0/Android/数据文件
            }
        }
    }
}
