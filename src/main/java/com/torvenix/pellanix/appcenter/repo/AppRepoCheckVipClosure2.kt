/*
 * Checks VIP status with the parameters in map and emits the resulting BmUserVipStatusInfo once
 * per invoke, via ApiDomainRetrofit.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoCheckVipClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<BmUserVipStatusInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BmUserVipStatusInfo>) {
        // Any exception from the request or from data() propagates out of invoke with nothing
        // emitted.
        collector.emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .checkVip(map).data()
        )
    }
}
