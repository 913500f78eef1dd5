/*
 * Error action with the Flow catch signature: whatever was thrown, it posts null to vm.userInfo so
 * observers see no user.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginServiceVMNewLoginClosure1x1(
    private val vm: LoginServiceVM
) : suspend (FlowCollector<BmUserInfo?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BmUserInfo?>, throwable: Throwable) {
        vm.userInfo.postValue(null)
    }
}
