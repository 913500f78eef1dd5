/*
 * Runs as a suspend block that takes a CoroutineScope. It collects the cloud-info flow from
 * SandboxRepo for the request map and turns each emitted value into a ModMyCloudFileEvent posted
 * on the default EventBus, so results reach subscribers instead of being returned.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.event.ModMyCloudFileEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

/** 获取mod存档列表请求  */
class SandboxServiceVMQueryDowloadCloudInfoClosure(val map: Map<String, String>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.queryDowloadCloudInfo(map).catch(SandboxServiceVMQueryDowloadCloudInfoClosure1x1())
            .collect {
                val eventBean = ModMyCloudFileEvent()
                // A non-null result gets status 1 even when its archive list is null or empty. In
                // that case list stays unset and only msg is filled, so subscribers should check
                // list as well as status.
                if (it != null) {
                    eventBean.status = 1
                    if (it.userCloudArchiveVos != null && it.userCloudArchiveVos.size > 0) eventBean.list =
                        it.userCloudArchiveVos
                    else eventBean.msg = "获取数据失败"
                    EventBus.getDefault().post(eventBean)
                } else {
                    eventBean.status = -1
                    eventBean.msg = "获取数据失败"
                    EventBus.getDefault().post(eventBean)
                }

            }
    }
}
