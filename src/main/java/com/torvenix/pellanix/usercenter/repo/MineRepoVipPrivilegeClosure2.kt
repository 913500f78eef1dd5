/*
 * Runs the VIP privilege request as a suspend function value for a flow, emitting the reply data
 * unchanged as a map of keyed privilege lists.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import kotlinx.coroutines.flow.FlowCollector

/**获取VIP特权**/
class MineRepoVipPrivilegeClosure2(private val map: MutableMap<String, Any>) :
    suspend (FlowCollector<Map<String, List<VipPrivilegeContentBean>>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<String, List<VipPrivilegeContentBean>>?>) {
        // Emits once; request errors are not caught here.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getVipPrivileges(map).data()
        )
    }
}
