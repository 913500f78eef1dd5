package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import kotlinx.coroutines.flow.FlowCollector

/** Reports a failed receive info request and clears the posted value. */
class HomeRecommendVMGetReceiveInfoClosure1x1(
    private val vm: HomeRecommendVM
) : suspend (FlowCollector<TaskReceiveInfo?>, Throwable) -> Unit {
    /**
     * Used as a catch handler. The collector argument is unused, the error is reported without a
     * message, and receiveInfo observers then get null.
     */
    override suspend fun invoke(collector: FlowCollector<TaskReceiveInfo?>, e: Throwable) {
        vm.handlerErrorNoMsg(e)
        vm.receiveInfo.postValue(null)
    }
}
