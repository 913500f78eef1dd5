/*
 * Cancels the favorite apps named by the parameters in map and emits the String result once per
 * invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * map is typed Map<String, String>, so unlike the other closures its values cannot be null.
 */
class AppRepoCancelCollectClosure2(
    val map: Map<String, String>
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .cancelFavoriteApps(map).data()
        )
    }
}
