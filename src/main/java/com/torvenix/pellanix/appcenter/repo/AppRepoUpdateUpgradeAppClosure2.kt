/*
 * Sends the upgrade-share request built from the stored map and emits the response data once per
 * invocation; the emitted value may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that sends the upgrade share request and emits the response data. */
class AppRepoUpdateUpgradeAppClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ShareSuccess?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareSuccess?>) {
        // The service is fetched on every invocation, so each new collection sends a fresh
        // request.
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        collector.emit(apiService.updateUpgradeShareApp(map).data())
    }
}
