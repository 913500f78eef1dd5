/*
 * Confirm-dialog listener that starts the game, then calls the tool's googleDownloadDismiss,
 * whichever button was clicked.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.ConfirmDialog

class GoogleAppsToolGoogleNetWorkClosure3(
    val startAppGame: (() -> Unit)?,
    val tool: GoogleAppsTool
) : ConfirmDialog.OnViewClickListener {
    override fun onViewClick(dialog: ConfirmDialog?, sum: Int) {
        // Both sum and the dialog argument are ignored.
        startAppGame?.invoke()
        tool.googleDownloadDismiss()
    }

}
