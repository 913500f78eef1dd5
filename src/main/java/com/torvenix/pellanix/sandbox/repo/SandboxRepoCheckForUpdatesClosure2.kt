/*
 * Queries game updates through checkForUpdates and emits the data() value as a nullable
 * ModUpdateVersion.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏更新接口
 */
class SandboxRepoCheckForUpdatesClosure2(
    private val map: Map<String, Any?>
) : suspend (FlowCollector<ModUpdateVersion?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModUpdateVersion?>) {

        // Unlike most closures here, the map allows Any? values, so non-string entries reach the
        // call unchanged.
        collector.emit(SandboxRepo.apiDomainRetrofitService.checkForUpdates(map).data())

    }
}
