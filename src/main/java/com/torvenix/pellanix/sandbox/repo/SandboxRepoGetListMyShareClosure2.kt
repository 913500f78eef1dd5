/*
 * Loads the share list with the given params and emits the FilePublishedBean result, which may be
 * null, once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import kotlinx.coroutines.flow.FlowCollector

// 获取我的分享列表数据
class SandboxRepoGetListMyShareClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<FilePublishedBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FilePublishedBean?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.getListMyShare(params).data())
    }
}
