/*
 * Supplies a new LoginRepo each time it is invoked.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.LoginRepo

object RegistByNameVMRepoClosure2 : () -> LoginRepo {
    override fun invoke(): LoginRepo {
        return LoginRepo()
    }
}
