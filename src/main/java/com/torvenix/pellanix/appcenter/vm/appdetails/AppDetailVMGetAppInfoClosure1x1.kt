/*
 * Runs as a coroutine body that starts two child jobs in the caller's scope, one loading the
 * non-perimeter info from map and one loading perimeter info from perimeterMap, both given the
 * same GameInfoEntity.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppDetailVMGetAppInfoClosure1x1(
    private val vm: AppDetailVM,
    private val map: Map<String, String>,
    private val data: GameInfoEntity,
    private val perimeterMap: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both parts are loaded concurrently, then awaited in order
        val f1 = scope.launch(block = AppDetailVMGetAppInfoNotPerimeterClosure1x1x1(vm, map, data))
        val f2 = scope.launch(block = PerimeterInfoLambda(vm, perimeterMap, data))
        // Joining both keeps invoke suspended until each child has finished.
        f1.join()
        f2.join()
    }
}
