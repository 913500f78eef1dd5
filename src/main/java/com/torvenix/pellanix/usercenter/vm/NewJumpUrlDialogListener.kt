/*
 * Handles clicks in a BmCommonDialog for a VipPrivilegeContentBean. It records the no-more
 * checkbox under the "addFriends" preference, then for button id 3 opens bean.newJumpUrl through
 * JumpRouter.
 */
package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import app.util.JumpRouter
import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean

class NewJumpUrlDialogListener(
    private val context: Context,
    private val bean:VipPrivilegeContentBean
    ) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, vid: Int) {
        dialog?.let {
            // 不再提示的时候会走这里
            if(it.isNoMoreChecked()) {
                // This runs for every button while the box is checked, whatever the id.
                PreferenceHelper.putBoolean("addFriends", true)
            }
        }
        // Only id 3 navigates, and other ids just close out after the preference step.
        when (vid) {
            3 -> {
                // 按钮 3：打开跳转链接
                JumpRouter.openJumpUrl(context, bean.newJumpUrl, null)
            }

        }
    }
}
