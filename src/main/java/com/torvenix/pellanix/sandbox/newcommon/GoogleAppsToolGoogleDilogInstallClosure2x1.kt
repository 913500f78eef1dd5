/*
 * Click listener for a confirm dialog that, on button 3, clears the tool's dialog and download
 * flag and then starts the game.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.ConfirmDialog

class GoogleAppsToolGoogleDilogInstallClosure2x1(
    val tool: GoogleAppsTool,
    val startAppGame:(()->Unit)?
): ConfirmDialog.OnViewClickListener {
    override fun onViewClick(childDialog: ConfirmDialog?, sum: Int) {
        // Button 3 closes the install dialog and continues with the game
        if (sum == 3) {
            tool.dialog?.dismiss()
            tool.googleDonwloadIng = false
            tool.dialog = null
            startAppGame?.invoke()
        }
        // Runs for every button number, including 3, so the clicked dialog always closes.
        childDialog?.dismiss()
    }
}
