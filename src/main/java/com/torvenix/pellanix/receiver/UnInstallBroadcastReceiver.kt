/*
 * Listens for package-removed broadcasts and passes the removed package's name to
 * AppDownloadHelper.
 */
package com.torvenix.pellanix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import core.shared.base.utils.download.AppDownloadHelper

class UnInstallBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
            var packageName: String = ""
            //卸载应用获取包名
            val parts = intent.dataString?.split(":".toRegex())
            if (parts != null) {
                packageName = parts[1]
            }
            AppDownloadHelper.onPackageRemoved(packageName)
        }
    }
}
