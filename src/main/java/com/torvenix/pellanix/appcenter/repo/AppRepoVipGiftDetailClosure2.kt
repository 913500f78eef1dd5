package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that requests the VIP gift bag detail and emits the response data. */
class AppRepoVipGiftDetailClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<GiftBagEntity?>) -> Unit {

    /**
     * The map is forwarded as the request parameters. Each collection repeats the detail request,
     * and a thrown error ends the flow without an emission.
     */
    override suspend fun invoke(collector: FlowCollector<GiftBagEntity?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Emits a single GiftBagEntity?, so callers must handle null.
        collector.emit(apiService.getVipGiftBagDetail(map).data())
    }
}
