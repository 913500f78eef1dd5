/*
 * Fetches the mods that can change speed and emits that list once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import kotlinx.coroutines.flow.FlowCollector

// 获取可变速的Mod列表
class SandboxRepoGetModSpeedListClosure2(
    val map: Map<String, Any>
) : suspend (FlowCollector<List<ModCanSpeedBean>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ModCanSpeedBean>?>) {
        // Unlike the string-only params of the other requests, this map allows values of any type.
        collector.emit(SandboxRepo.apiDomainRetrofitService.getModSpeedList(map).data())
    }
}
