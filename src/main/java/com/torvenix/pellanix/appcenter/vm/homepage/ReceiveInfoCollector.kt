/*
 * Forwards each task receive info emitted by a flow to the view model's receiveInfo holder.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import kotlinx.coroutines.flow.FlowCollector

class ReceiveInfoCollector(
    private val vm: HomeRecommendVM
) : FlowCollector<TaskReceiveInfo?> {
    /**
     * Null is posted as is, so observers see the receive info cleared.
     */
    override suspend fun emit(value: TaskReceiveInfo?) {
        postReceiveInfo(value)
    }

    private suspend fun postReceiveInfo(value: TaskReceiveInfo?) {
        vm.receiveInfo.postValue(value)
    }
}
