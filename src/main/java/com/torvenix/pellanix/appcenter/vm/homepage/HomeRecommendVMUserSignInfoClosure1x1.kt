package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import kotlinx.coroutines.flow.FlowCollector

/** Reports a failed sign info request and clears the posted value. */
class HomeRecommendVMUserSignInfoClosure1x1(
    private val vm: HomeRecommendVM
) : suspend (FlowCollector<UserSignInfo?>, Throwable) -> Unit {
    /**
     * Used as a catch handler. The error is reported without a message and userSignInfo observers
     * receive null, so a failure clears the value.
     */
    override suspend fun invoke(collector: FlowCollector<UserSignInfo?>, e: Throwable) {
        vm.handlerErrorNoMsg(e)
        vm.userSignInfo.postValue(null)
    }
}
