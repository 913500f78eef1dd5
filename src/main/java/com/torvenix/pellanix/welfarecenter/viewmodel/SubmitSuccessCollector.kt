/*
 * Success handler for the submit flow: whatever value arrives, it posts false for loading and true
 * for the result.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SubmitSuccessCollector(private val model: RebateApplySubmitViewModel) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        model.loadingLiveData.postValue(false)
        model.resultLiveData.postValue(true)
    }

}
