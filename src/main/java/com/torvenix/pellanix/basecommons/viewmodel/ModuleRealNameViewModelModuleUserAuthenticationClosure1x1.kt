/*
 * Suspend function object used as a flow body: it calls checkModuleUser with the captured map and
 * emits exactly one value.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

// Flow body: requests the module authentication state and emits its data
class ModuleRealNameViewModelModuleUserAuthenticationClosure1x1(
    private val viewModel: ModuleRealNameViewModel,
    private val map: Map<String, Any>
) : suspend (FlowCollector<ModuleUserAuthenBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean?>) {
        // Both the safe call and the nullable cast let a null response or null data emit null;
        // data of another type throws ClassCastException.
        collector.emit(viewModel.apiService.checkModuleUser(map)?.data() as ModuleUserAuthenBean?)
    }
}
