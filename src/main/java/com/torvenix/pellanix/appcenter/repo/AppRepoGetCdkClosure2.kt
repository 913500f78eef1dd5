/*
 * Requests a gift CDK through getAppGiftCdk with the given map, then emits the data() of the
 * response to the collector passed to invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetCdkClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<AppGiftCdkEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppGiftCdkEntity>) {
        // The constructor map goes straight through as the request parameters.
        val service  = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getAppGiftCdk(
            map
        )
        collector.emit(service.data())
    }
}
