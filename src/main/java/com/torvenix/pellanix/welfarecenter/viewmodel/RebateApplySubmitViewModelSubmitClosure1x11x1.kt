/*
 * Error handler for the submit flow: it passes the error to the model's handler, then posts false
 * for both the loading flag and the submit result.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RebateApplySubmitViewModelSubmitClosure1x11x1 (private val model: RebateApplySubmitViewModel) :
    suspend (FlowCollector<Any>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) {
        model.handlerError(e)
        model.loadingLiveData.postValue(false)
        model.resultLiveData.postValue(false)
    }

}
