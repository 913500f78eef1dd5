/*
 * Error handler for the game-info request flow: it turns off the loading indicator with setValue,
 * so it must run on the main thread, and ignores the error.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import kotlinx.coroutines.flow.FlowCollector

class RebateApplySubmitViewModelRequestRebateApplyGameInfoClosure1x1(private val model: RebateApplySubmitViewModel) :
    suspend (FlowCollector<RebateApplyGameInfosBean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RebateApplyGameInfosBean>, e: Throwable) {
        model.loadingLiveData.value = false
    }

}
