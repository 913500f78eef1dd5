/*
 * Listens for dialog button clicks and opens the phone-binding route for index 3 alone, ignoring
 * any other index the dialog passes.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class BindTelOnClickListener:BmCommonDialog.DialogListener{
    override fun onViewClick(bmCommonDialog: BmCommonDialog?, i: Int) {
        // Button 3 leads to phone number binding
        if (i == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
