/*
 * Error handler for the rebate-record request flow: it posts false to the loading flag, which may
 * be done from any thread, and ignores the error itself.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean
import kotlinx.coroutines.flow.FlowCollector

class RebateApplySubmitViewModelRequestRebateRecordGameInfoClosure1x1(private val model: RebateApplySubmitViewModel) :
    suspend (FlowCollector<RebateRecordGameInfosBean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RebateRecordGameInfosBean>, e: Throwable) {
        model.loadingLiveData.postValue(false)
    }
}
