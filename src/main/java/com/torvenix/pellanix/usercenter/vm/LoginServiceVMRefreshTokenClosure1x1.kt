package com.torvenix.pellanix.usercenter.vm

import com.pellanix.greendaolib.bean.BmUserToken
import kotlinx.coroutines.flow.FlowCollector

/** Flow error handler: posts null to the refreshed token. */
class LoginServiceVMRefreshTokenClosure1x1(private val vm: LoginServiceVM) :
    suspend (FlowCollector<BmUserToken?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BmUserToken?>, e: Throwable) {
        // Observers of token read null as a failed refresh; the exception itself is dropped.
        vm.token.postValue(null)
    }
}
