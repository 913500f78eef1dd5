/*
 * Creates a new MineRepo on every call and keeps no state.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.MineRepo

object BmRechargeVMRepoClosure2 : () -> MineRepo {
    override fun invoke(): MineRepo = MineRepo()
}
