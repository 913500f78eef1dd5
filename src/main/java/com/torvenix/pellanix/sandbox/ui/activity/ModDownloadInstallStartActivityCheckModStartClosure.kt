/*
 * Function object that logs the package name, then passes it to the activity's initStart when
 * invoked.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.util.Log

class ModDownloadInstallStartActivityCheckModStartClosure(
    val packageName: String,
    val activity: ModDownloadInstallStartActivity,
) : () -> Unit {
    override fun invoke() {
        Log.i("Better.Tan", "game32Listener initStart: $packageName")
        activity.initStart(packageName)
    }
}
