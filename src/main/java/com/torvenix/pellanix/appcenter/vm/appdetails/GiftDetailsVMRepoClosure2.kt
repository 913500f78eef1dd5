/*
 * A no-argument factory that builds a new AppRepo on every call.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.repo.AppRepo

object GiftDetailsVMRepoClosure2 : () -> AppRepo {
    override fun invoke() = AppRepo()
}
