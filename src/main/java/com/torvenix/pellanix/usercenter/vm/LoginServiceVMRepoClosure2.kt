/*
 * Stateless factory: each invoke builds and returns a new LoginRepo instance.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.LoginRepo

object LoginServiceVMRepoClosure2 : () -> LoginRepo {
    override fun invoke(): LoginRepo = LoginRepo()
}
