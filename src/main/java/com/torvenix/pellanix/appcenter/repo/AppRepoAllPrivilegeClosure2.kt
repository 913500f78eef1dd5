/*
 * Requests the VIP privilege list through TaurusDomainRetrofit, not the ApiDomainRetrofit client
 * the other closures here use, then emits the call's data() result once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 *vip特权列表
 */
class AppRepoAllPrivilegeClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<VipPrivilegeEntity>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<VipPrivilegeEntity>) {
        // The service is fetched from the singleton on every invocation, so each collection sends
        // a fresh request with the same map.
        val apiDomainRetrofit = TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getVipPrivilege(map)
        collector.emit(apiDomainRetrofit.data())
    }
}
