/*
 * Sends the upgrade request with the stored map as parameters and emits the data from the response
 * once, typed as nullable.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that sends the upgrade request and emits the response data. */
class AppRepoUpgradeAppClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ShareSuccess?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareSuccess?>) {
        // The map is kept by reference, so any change to it before invocation changes what is
        // sent.
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        collector.emit(apiService.upgradeShareApp(map).data())
    }
}
