/*
 * Handles button clicks on a dialog shown by LoadingActivity, either opening the app settings
 * screen or reporting a denial for request code 100 and then checking permissions again.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.content.pm.PackageManager
import android.os.Build
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class PermissionDialogListener(
    private val activity: LoadingActivity,
    private val permissions: Array<String>
) : BmCommonDialog.DialogListener {

    override fun onViewClick(dialog: BmCommonDialog?, buttonIndex: Int) {
        when {
            buttonIndex == 3 -> {
                LoadingActivity.openAppSettings(activity)
            }

            // Reached for any button index other than 3; below API 23 such clicks do nothing at
            // all.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                activity.onRequestPermissionsResult(
                    100,
                    permissions,
                    intArrayOf(PackageManager.PERMISSION_DENIED)
                )
                LoadingActivity.checkPermissions(activity)
            }
        }
    }
}
