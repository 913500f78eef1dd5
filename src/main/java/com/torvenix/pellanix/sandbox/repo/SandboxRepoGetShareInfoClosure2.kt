/*
 * Requests share details with the given params and emits the BmShareInfoBean result, or null, each
 * time it is invoked.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import kotlinx.coroutines.flow.FlowCollector

// 获取分享的详情数据
class SandboxRepoGetShareInfoClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<BmShareInfoBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BmShareInfoBean?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.getShareInfo(params).data())
    }
}
