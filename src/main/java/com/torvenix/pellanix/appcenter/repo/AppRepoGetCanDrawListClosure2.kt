/*
 * Calls getCanDrawGiftBags on the AppCenterApi service built by ApiDomainRetrofit with the
 * caller's map and passes the result of data() to the collector, so one invocation emits at most
 * one value.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetCanDrawListClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<AvailableGiftBagEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AvailableGiftBagEntity>) {
        val service =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getCanDrawGiftBags(map)
        // If the request throws, this emit is never reached.
        collector.emit(service.data())
    }
}
