/*
 * Requests the app detail list with params and emits the ArchiveAuditFileBean result, possibly
 * null, each time it is invoked.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import kotlinx.coroutines.flow.FlowCollector

// 获取应用详情列表数据
class SandboxRepoGetListAppDetailClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<ArchiveAuditFileBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArchiveAuditFileBean?>) {
        // An exception thrown by the request is not caught here and reaches the collector.
        collector.emit(SandboxRepo.apiDomainRetrofitService.getListAppDetail(params).data())
    }
}
