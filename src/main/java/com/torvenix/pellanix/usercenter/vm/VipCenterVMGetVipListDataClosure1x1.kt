/*
 * Error handler for the VIP privilege list flow. It passes the throwable to vm.handlerError, then
 * posts null to vm.vipListLiveData instead of the grouped list VipListCollector posts on success.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import kotlinx.coroutines.flow.FlowCollector

//vip特权列表 错误
class VipCenterVMGetVipListDataClosure1x1(
    private val vm: VipCenterVM
) : suspend (FlowCollector<Map<String, MutableList<VipPrivilegeContentBean>>?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Map<String, MutableList<VipPrivilegeContentBean>>?>,
        e: Throwable
    ) {
        vm.handlerError(e)
        vm.vipListLiveData.postValue(null)
    }
}
