/*
 * Error handler for the claim flow. It hands every throwable to the view model's handlerError and
 * emits nothing to the collector.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 领取错误回调
 */
class EarnBeansCenterViewModelCollarReceiptClosure1x1(private val model: EarnBeansCenterViewModel) :
    suspend (FlowCollector<Unit?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit?>, e: Throwable) {
        model.handlerError(e)
    }
}
