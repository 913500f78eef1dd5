/*
 * Discards the emitted string and posts the constructor's praise flag as the view model's praised
 * state.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

class SpecialPraiseStateCollector(private val vm: CommentDetailsVM, private val praise: Boolean) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        vm.praised.postValue(praise)
    }

}
