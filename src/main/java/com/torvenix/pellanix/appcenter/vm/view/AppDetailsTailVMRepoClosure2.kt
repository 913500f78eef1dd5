/*
 * Singleton factory function that builds a new AppRepo on each invocation.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.appcenter.repo.AppRepo

object AppDetailsTailVMRepoClosure2 : () -> AppRepo {
    override fun invoke() = AppRepo()
}
