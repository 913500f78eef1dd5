/*
 * Listener for a bind-phone prompt: a click reported at position 3 routes to the bind phone
 * activity, and other positions do nothing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class SharingBindTelListener : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
