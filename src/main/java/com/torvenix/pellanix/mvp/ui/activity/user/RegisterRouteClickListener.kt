package com.torvenix.pellanix.mvp.ui.activity.user

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/** Navigates to the register-by-phone page when the dialog reports click type 3. */
class RegisterRouteClickListener : BmCommonDialog.DialogListener {
    /**
     * Any other button id is ignored, so the dialog's remaining buttons get no navigation from
     * this listener.
     */
    override fun onViewClick(dialog: BmCommonDialog?, buttonId: Int) {
        if (buttonId == 3) {
            RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
        }
    }
}
