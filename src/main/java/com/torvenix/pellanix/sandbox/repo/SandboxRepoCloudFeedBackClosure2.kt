/*
 * Posts cloud game feedback params to cloudFeedBack and emits the String? data() result to the
 * collector once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 云游戏反馈接口
 */
class SandboxRepoCloudFeedBackClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.cloudFeedBack(params).data())
    }
}
