/*
 * Coroutine body that collects the repository's perimeter info flow for the given map and sends
 * each result to PeripheralInfoCollector with data.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class PerimeterInfoLambda(
    private val vm: AppDetailVM,
    private val map: Map<String, String>,
    private val data: GameInfoEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.repo.surroundInfo(map)
            .catch(AppDetailVMGetAppInfoPerimeterClosure1x1x1x1())
            .collect(PeripheralInfoCollector(data))
    }
}
