/*
 * Suspending block, typed as a function over FlowCollector so a flow can run it, that fetches the
 * reward comment using the stored parameter map.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the reward comment and emits the response data. */
class AppRepoGetRewardCommentClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ARewardBean?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ARewardBean?>) {
        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        // Emits exactly once when the request returns; an exception from the call or from data()
        // leaves invoke before anything is emitted.
        collector.emit(api.getRewardComment(map).data())
    }
}
