package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that submits the user reward and emits the response data. */
class AppRepoUserRewardClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String?>) -> Unit {

    /**
     * Collecting twice submits the reward twice, because the request runs inside invoke. Failures
     * propagate instead of emitting a value.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Emits a single nullable String.
        collector.emit(apiService.submitUserReward(map).data())
    }
}
