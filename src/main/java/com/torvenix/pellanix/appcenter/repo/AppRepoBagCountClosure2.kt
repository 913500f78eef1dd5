/*
 * Fetches the gift bag count for the parameters in map through the ApiDomainRetrofit instance and
 * emits it as one GiftTabEntity per invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoBagCountClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<GiftTabEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GiftTabEntity>) {
        // The service is looked up on every invoke, so collecting the same block twice makes two
        // requests.
        collector.emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterApi::class.java)
                .getGiftBagCount(map).data()
        )
    }
}
