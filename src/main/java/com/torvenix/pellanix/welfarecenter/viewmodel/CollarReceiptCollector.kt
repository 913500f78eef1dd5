/*
 * Handles a successful claim by posting Unit to refreshLiveData, whatever value arrives, null
 * included.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 领取成功回调
 */
class CollarReceiptCollector(private val model: EarnBeansCenterViewModel) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        model.refreshLiveData.postValue(Unit)
    }
}
