/*
 * Sends an audit-switch request and reports the outcome on vm.auditSwitchData as a Mod64CloudEvent
 * tagged with the caller's position. On failure, the posted event has only stauts set. Each
 * emitted value instead posts an event whose objecName is "success".
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxCloudVMAuditSwitchClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.auditSwitch(map).catch {
            vm.handlerError(it)

            val event = Mod64CloudEvent()
            event.stauts = position
            vm.auditSwitchData.postValue(event)
        }.collect {

            val event = Mod64CloudEvent()
            event.stauts = position
            // Only this path sets objecName, which separates a success event from the failure
            // event above.
            event.objecName = "success"
            vm.auditSwitchData.postValue(event)
        }
    }
}
