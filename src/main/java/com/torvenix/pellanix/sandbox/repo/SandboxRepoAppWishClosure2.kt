/*
 * Sends the params to appWish on the shared SandboxRepo service and emits the response's data()
 * value once per invoke.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 反馈 app心愿
 * @param params Map<String, String>
 */
class SandboxRepoAppWishClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>) {
         collector.emit(SandboxRepo.apiDomainRetrofitService.appWish(params).data())
    }
}
