/*
 * Bridges a permission request to SandboxCommonHint.downloading, starting the download of
 * updateInfo's package URL and version code with the given progress dialog once permission is
 * granted; a denial does nothing.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context

import com.hjq.permissions.OnPermissionCallback
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.widget.DownloadProgressDialog

private class  SandboxCommonHintDownloadPermissionCallback(
    private val hint: SandboxCommonHint,
    private val context: Context,
    private val updateInfo: ModUpdateVersion,
    private val dialog: DownloadProgressDialog
) : OnPermissionCallback {
    /**
     * Downloads even when allGranted is false, that is when only some of the requested permissions
     * were granted.
     */
    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        hint.downloading(
            context,
            updateInfo.packageUrl,
            updateInfo.packageVersionCode,
            dialog
        )
    }

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {

    }
}
