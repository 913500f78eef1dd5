/*
 * Requests the user's received gift CDK info using the stored parameter map and emits the response
 * data once, possibly null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that requests the user's CDK list and emits the response data. */
class AppRepoUserCdkListClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ReceivedGiftCdkInfo?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ReceivedGiftCdkInfo?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // The call to emit suspends until the collector has handled the value, so invoke returns
        // only after that.
        collector.emit(apiService.getUserCdkList(map).data())
    }
}
