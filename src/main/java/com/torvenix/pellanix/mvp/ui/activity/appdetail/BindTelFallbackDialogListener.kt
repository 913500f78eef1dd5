/*
 * Dialog click handler that opens the /userCenter/BindTelActivity route through RouterNavigator
 * when position 3 is clicked and ignores every other position.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class BindTelFallbackDialogListener : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
