package com.torvenix.pellanix.basecommons.weight

import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

internal class BindPhoneClickListener : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
        // Only the button reported as 3 navigates to phone binding; any other button just
        // closes the prompt.
        if (which == 3) {
            RouterNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
