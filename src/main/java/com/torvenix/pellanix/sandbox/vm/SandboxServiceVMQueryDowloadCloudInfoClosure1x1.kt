/*
 * Matches the shape of a Flow catch handler for UserCloudArchiveBean results. It ignores the
 * throwable, emits nothing into the collector, and instead posts a ModMyCloudFileEvent with status
 * -1 and a failure message.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.sandbox.bean.event.ModMyCloudFileEvent
import org.greenrobot.eventbus.EventBus

class SandboxServiceVMQueryDowloadCloudInfoClosure1x1 : suspend (FlowCollector<UserCloudArchiveBean?>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<UserCloudArchiveBean?>, throwable: Throwable) {
        ModMyCloudFileEvent().apply {
            this.status = -1
            this.msg = "获取数据失败"
            EventBus.getDefault().post(this)
        }
    }
}
