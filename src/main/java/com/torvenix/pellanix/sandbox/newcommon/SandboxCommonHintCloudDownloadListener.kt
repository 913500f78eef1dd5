/*
 * Handles clicks on a BmCommonDialog by dismissing it and starting a stored game through
 * FloatCommonStart with the bound activity.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.app.Activity

import com.torvenix.pellanix.basecommons.utils.SpUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

private class SandboxCommonHintCloudDownloadListener(
    private val activity: Activity,
) : BmCommonDialog.OnDialogClickListener {
    override fun onViewClick(
        dialog: BmCommonDialog?,
        sum: Int,
    ) {
        // Only click code 3 acts; any other code leaves the dialog open and does nothing.
        if (sum == 3) {
            dialog?.dismiss()
            // App id, name and package come from values saved earlier under the sh_ keys in
            // SpUtils.
            val apkId = SpUtils.getString("sh_appId")
            val appName = SpUtils.getString("sh_appName")
            val pkgName = SpUtils.getString("sh_package")
            FloatCommonStart.getInstance()
                .gameStart(activity, apkId, pkgName, appName)
        }
    }
}
