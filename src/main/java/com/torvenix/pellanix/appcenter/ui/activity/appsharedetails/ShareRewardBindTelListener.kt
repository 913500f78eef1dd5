/*
 * Dialog listener that opens the bind phone screen when the dialog reports a click at position 3;
 * every other position is ignored.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class ShareRewardBindTelListener:BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
