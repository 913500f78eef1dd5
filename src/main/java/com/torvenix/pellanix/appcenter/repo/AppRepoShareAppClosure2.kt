/*
 * Calls shareApp with map and emits the ShareSuccess that data() yields, so one invocation
 * produces one value for the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoShareAppClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<ShareSuccess>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareSuccess>) {
        // Map entries pass through to the request unchanged.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).shareApp(map).data())
    }

}
