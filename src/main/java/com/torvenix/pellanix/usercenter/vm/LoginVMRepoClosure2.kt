/*
 * Supplies a fresh LoginRepo whenever it is invoked.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.LoginRepo

object LoginVMRepoClosure2 : () -> LoginRepo {
    /**
     * Nothing is cached, so each call constructs a separate instance.
     */
    override fun invoke(): LoginRepo {
        return LoginRepo()
    }
}
