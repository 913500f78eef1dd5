/*
 * Ignores the emitted string and posts the praise flag fixed at construction as the praised state.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

class AppPraiseStateCollector(private val vm: CommentDetailsVM, private val praise: Boolean) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        vm.praised.postValue(praise)
    }
}
