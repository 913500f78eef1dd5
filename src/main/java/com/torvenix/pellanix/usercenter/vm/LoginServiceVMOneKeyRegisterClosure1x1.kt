package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import kotlinx.coroutines.flow.FlowCollector

/** Flow error handler: posts null to the one-key register result. */
class LoginServiceVMOneKeyRegisterClosure1x1(private val vm: LoginServiceVM) :
    suspend (FlowCollector<OnekeyRegisterEntity?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OnekeyRegisterEntity?>,
        e: Throwable
    ) {
        // Null stands for failure, so observers of oneKeyRegister must handle null as the error
        // case.
        vm.oneKeyRegister.postValue(null)
    }
}
