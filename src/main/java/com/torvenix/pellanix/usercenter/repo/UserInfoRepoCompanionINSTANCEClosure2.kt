/*
 * Supplies a new UserInfoRepo each time it is invoked.
 */
package com.torvenix.pellanix.usercenter.repo

object UserInfoRepoCompanionINSTANCEClosure2 : () -> UserInfoRepo {
    override fun invoke() = UserInfoRepo()
}
