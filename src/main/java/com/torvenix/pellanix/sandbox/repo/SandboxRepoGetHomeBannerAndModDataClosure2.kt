/*
 * Fetches home banner and mod data through SandboxRepo's layout service, not the API-domain
 * service used by the other requests, and emits the result once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import kotlinx.coroutines.flow.FlowCollector

// 获取首页Banner与Mod数据（使用布局服务）
class SandboxRepoGetHomeBannerAndModDataClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<ModGameRecommendEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModGameRecommendEntity?>) {
        collector.emit(SandboxRepo.bmLayoutRetrofitService.getHomeBannerAndModData(params).data())
    }
}
