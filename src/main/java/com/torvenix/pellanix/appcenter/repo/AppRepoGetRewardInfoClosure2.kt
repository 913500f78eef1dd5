/*
 * Suspending block, typed as a function over FlowCollector, that fetches reward information with
 * the held map and emits a single nullable result per run.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the reward information and emits the response data. */
class AppRepoGetRewardInfoClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<RewardInformationBean?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RewardInformationBean?>) {

        // The service is requested from ApiDomainRetrofit.instance again on each invocation;
        // nothing is cached in this class between runs.
        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        collector.emit(api.getRewardInfo(map).data())
    }
}
