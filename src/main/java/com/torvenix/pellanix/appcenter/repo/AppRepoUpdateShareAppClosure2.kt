/*
 * Sends the share-app request with the stored parameter map and emits the data from the response
 * as one nullable value each time this flow body is invoked.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that sends the share app request and emits the response data. */
class AppRepoUpdateShareAppClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ShareSuccess?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareSuccess?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Exceptions from the call are not caught here, so they reach the collector and nothing is
        // emitted.
        collector.emit(apiService.updateShareApp(map).data())
    }
}
