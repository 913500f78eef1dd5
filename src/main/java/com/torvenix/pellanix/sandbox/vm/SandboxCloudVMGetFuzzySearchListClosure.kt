/*
 * Runs the fuzzy-search request as a suspend function on a coroutine scope, passing failures and
 * each emitted result to two handler objects built around the view model; catch covers only
 * failures from upstream, not from the collector.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**获取资源列表
 * @param map  请求参数
 */
class SandboxCloudVMGetFuzzySearchListClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.getFuzzySearchList(map)
            .catch(SandboxCloudVMGetFuzzySearchListClosure1x1(vm))
            .collect(SandboxCloudVMGetFuzzySearchListClosure1x2(vm))
    }
}
