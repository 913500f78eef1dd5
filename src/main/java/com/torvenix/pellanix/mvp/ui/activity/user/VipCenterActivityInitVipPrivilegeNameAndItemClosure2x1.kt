/*
 * Callback that asks the activity's view model, when it exists, to receive the privilege whose id
 * the captured bean holds.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean

class VipCenterActivityInitVipPrivilegeNameAndItemClosure2x1(
    private val activity: VipCenterActivity,
    private val bean: VipPrivilegeContentBean) : () -> Unit {
    override fun invoke() {
        activity.vipCenterVM?.receivePrivilege(bean.id)
    }
}
