/*
 * Coroutine body that fetches app details through the view model's repository using the given
 * parameter map. AppInfoErrorHandler logs any failure; otherwise AppInfoCollector copies the
 * response's data and status into the shared GameInfoEntity.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class AppDetailVMGetAppInfoNotPerimeterClosure1x1x1(
    private val vm: AppDetailVM,
    private val map: Map<String, String>,
    private val data: GameInfoEntity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppDetailVM.repoOf(vm).getByIdAppDetailsInfo(map)
            .catch(AppInfoErrorHandler())
            .collect(AppInfoCollector(data))
    }
}
