/*
 * Runs as a coroutine body. It fetches accumulated tasks from UserInfoRepo with the given request
 * map, sends any upstream error to vm.handlerError and collects results with
 * AccumulatedTaskCollector.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class VipCenterVMAccumulatedTaskClosure(
    private val map: Map<String, Any>,
    private val vm: VipCenterVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // catch covers only the upstream flow, and after an error the flow ends without posting
        // anything.
        UserInfoRepo.getInstance().fetchAccumulatedTask(map)
            .catch { vm.handlerError(it) }
            .collect(AccumulatedTaskCollector(vm))
    }
}
