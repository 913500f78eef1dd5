/*
 * Function object that returns a new AppRepo on every call.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.repo.AppRepo

object AppDetailVMRepoClosure2 : () -> AppRepo {
    override fun invoke(): AppRepo {
        return AppRepo()
    }
}
