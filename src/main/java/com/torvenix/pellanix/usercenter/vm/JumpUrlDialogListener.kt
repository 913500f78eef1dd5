/*
 * Handles clicks in a BmCommonDialog shown for a VIP privilege. It first stores the dialog's
 * no-more checkbox under the "addFriends" preference, then for button id 3 opens the privilege's
 * jumpUrl through JumpRouter.
 */
package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import app.util.JumpRouter
import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class JumpUrlDialogListener(
    private val context: Context,
    private val vipPrivilege:VipPricilegeBean.UserVipPrivilegeVoEntity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, vid: Int) {
        dialog?.let {
            // 不再提示的时候会走这里
            if(it.isNoMoreChecked()) {
                // The flag is written on any button click while the box is checked, before the id
                // is examined.
                PreferenceHelper.putBoolean("addFriends", true)
            }
        }
        // Ids other than 3 do nothing beyond the preference step.
        when (vid) {
            3 -> {
                // 按钮 3：打开跳转链接
                JumpRouter.openJumpUrl(context, vipPrivilege.jumpUrl, null)
            }

        }
    }
}
