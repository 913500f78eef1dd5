/*
 * Suspend block that calls userReport with the stored params and emits the response data once to
 * the given collector.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoUserReportClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<String?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String?>) {
        val response = SandboxRepo.apiDomainRetrofitService.userReport(params)
        collector.emit(response.data())
    }
}
