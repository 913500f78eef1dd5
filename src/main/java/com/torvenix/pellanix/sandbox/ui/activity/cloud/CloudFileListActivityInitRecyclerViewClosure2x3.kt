/*
 * Callback that registers the activity's target app as a local app for the mod through
 * SandboxUtils, then shows a progress dialog with the installing text. The app comes from the
 * shared LocalCanSpeedDo package map, and its label and icon are loaded with the application's
 * package manager.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.pm.PackageInfo

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.SandboxUtils

class CloudFileListActivityInitRecyclerViewClosure2x3(private val activity: CloudFileListActivity) : () -> Unit {
    override fun invoke() {
        val infoMap = LocalCanSpeedDo.infoMap
        // A null map, or a package missing from it, leaves info null, so icon and path are passed
        // as null and the name becomes the text "null" through toString.
        val info = if (infoMap == null) null else infoMap
            .get(activity.packagename)
        val pm = BaseApplication.baseApplication.packageManager
        val appName = info?.applicationInfo?.loadLabel(pm)
        val appIcon = info?.applicationInfo?.loadIcon(pm)
        // Uses publicSourceDir and falls back to sourceDir only when the public path is null.
        val apkPath =
            if (info?.applicationInfo?.publicSourceDir != null) info?.applicationInfo?.publicSourceDir else info?.applicationInfo?.sourceDir
        SandboxUtils.addLocalAppToMod(appIcon, activity.packagename, apkPath, appName.toString())
        activity.showProgressDialog(activity.getString(R.string.installing_mod))
    }
}
