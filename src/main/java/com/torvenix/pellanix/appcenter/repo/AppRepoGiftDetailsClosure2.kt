/*
 * Suspending block that a flow runs to fetch gift details, passing the held parameter map to
 * getGiftDetail and emitting its data once per run.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the gift details and emits the response data. */
class AppRepoGiftDetailsClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<GiftDetailsEntity?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GiftDetailsEntity?>) {

        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        // If the request throws, the exception escapes invoke before emit, so collectors see a
        // failure rather than a null value.
        collector.emit(api.getGiftDetail(map).data())
    }
}
