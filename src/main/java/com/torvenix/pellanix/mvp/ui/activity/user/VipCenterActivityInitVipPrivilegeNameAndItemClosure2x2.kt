/*
 * Callback that refreshes privileges for the activity's current VIP level and then redraws the
 * captured adapter row.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

class VipCenterActivityInitVipPrivilegeNameAndItemClosure2x2(
    private val activity: VipCenterActivity,
    private val position: Int) : () -> Unit {
    override fun invoke() {
        activity.vipCenterVM?.refreshPrivilege(activity.currentVipLevel)
        // The row is redrawn even when vipCenterVM is null, because only the refresh call is
        // skipped.
        activity.privilegeNameAdapter.notifyItemChanged(position)
    }
}
