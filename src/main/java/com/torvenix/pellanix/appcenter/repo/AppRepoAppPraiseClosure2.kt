/*
 * Sends a like for an app comment through the API-domain client and emits the string from data()
 * once per invocation.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 应用评论点赞
 */
class AppRepoAppPraiseClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        // Errors are not caught, so a failed like reaches the collector's caller instead of an
        // emitted string.
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).praiseAppComment(map).data().run {
            collector.emit(this)
        }
    }
}
