/*
 * Dialog click handler that navigates to the /userCenter/BindTelActivity route only when position
 * 3 is clicked; any other position does nothing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class BindTelDialogListener : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
