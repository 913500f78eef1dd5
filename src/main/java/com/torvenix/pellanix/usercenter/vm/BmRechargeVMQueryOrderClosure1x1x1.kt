/*
 * Handles a failure from the order-query flow by printing the stack trace and posting a fixed text
 * to the view model's message LiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.PayResultBean
import kotlinx.coroutines.flow.FlowCollector

class BmRechargeVMQueryOrderClosure1x1x1(private val vm: BmRechargeVM) :
    suspend (FlowCollector<PayResultBean?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PayResultBean?>, e: Throwable) {
        e.printStackTrace()
        vm.message.postValue("服务器异常")
    }
}
