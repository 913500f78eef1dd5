package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the gift bags of an app and emits the response data. */
class AppRepoListByAppIdClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<GameGiftEntity?>) -> Unit {

    /**
     * Every collection sends the same map and issues a new request; a single value is emitted,
     * possibly null.
     */
    override suspend fun invoke(collector: FlowCollector<GameGiftEntity?>) {

        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        // Failures of getGiftBagsByAppId are not caught here and reach the collector as
        // exceptions.
        collector.emit(api.getGiftBagsByAppId(map).data())
    }
}
