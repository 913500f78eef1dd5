/*
 * Error handler for open details. It posts null to vm.openDetailsLiveData first, then hands the
 * throwable to vm.handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.OpenDetails
import kotlinx.coroutines.flow.FlowCollector

//开通详情 错误
class VipCenterVMOpenDetailsClosure1x1(
    private val vm: VipCenterVM
) : suspend (FlowCollector<OpenDetails?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OpenDetails?>, e: Throwable) {
        vm.openDetailsLiveData.postValue(null)
        vm.handlerError(e)
    }
}
