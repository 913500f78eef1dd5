/*
 * Singleton factory whose invoke builds a new AppRepo on every call and caches none.
 */
package com.torvenix.pellanix.appcenter.vm.task

import com.torvenix.pellanix.appcenter.repo.AppRepo

object VoucherAcquisitionVMRepoClosure2 : () -> AppRepo {
    override fun invoke(): AppRepo {
        return AppRepo()
    }
}
