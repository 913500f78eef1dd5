/*
 * Handles a CommonDialog item click; only position 3 acts, routing to /userCenter/BindTelActivity,
 * and every other position is ignored.
 */
package com.torvenix.accounttransaction.ui.activity

import shared.app.common.base.dialog.common.CommonDialog
import shared.app.common.base.utils.RouterUtils

class DialogClickListener : CommonDialog.OnViewClickListener {

    override fun onViewClick(dialog: CommonDialog?, position: Int) {
        if (position == 3) {//跳转绑定手机
            RouterUtils.Companion.navigate("/userCenter/BindTelActivity")
        }
    }

}
