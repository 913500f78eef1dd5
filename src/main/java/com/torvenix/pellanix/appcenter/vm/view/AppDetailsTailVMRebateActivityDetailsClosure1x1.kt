/*
 * Error handler for a flow of rebate details that only prints the stack trace. Unlike the history
 * handler, it posts nothing to rebateDetails.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

class AppDetailsTailVMRebateActivityDetailsClosure1x1 :
    suspend (FlowCollector<RebateDetailsEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RebateDetailsEntity?>, e: Throwable) {
        e.printStackTrace()
    }
}
