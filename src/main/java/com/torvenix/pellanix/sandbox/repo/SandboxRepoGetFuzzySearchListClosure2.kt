/*
 * Runs the fuzzy search with the stored params each time it is invoked and emits the returned list
 * once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import kotlinx.coroutines.flow.FlowCollector

// 模糊搜索
class SandboxRepoGetFuzzySearchListClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<List<FuzzySearchInfo>?>) -> Unit {
    /**
     * The request runs in the collector's coroutine, since no dispatcher is chosen here.
     */
    override suspend fun invoke(collector: FlowCollector<List<FuzzySearchInfo>?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.getFuzzySearchList(params).data())
    }
}
