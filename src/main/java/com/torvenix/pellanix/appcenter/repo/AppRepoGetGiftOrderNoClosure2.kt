/*
 * Creates a gift bag order through createGiftBagOrder on AppCenterApi and emits the resulting
 * SdkPayOrderBean to the collector it is invoked with.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits a gift order and emits the order result.
 */
class AppRepoGetGiftOrderNoClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<SdkPayOrderBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SdkPayOrderBean>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).createGiftBagOrder(
            map
        )
        // The response object is emitted without a data() call, so callers see the whole order
        // bean.
        collector.emit(service)
    }
}
