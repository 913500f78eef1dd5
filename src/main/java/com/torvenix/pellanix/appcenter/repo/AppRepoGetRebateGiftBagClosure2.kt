/*
 * Fetches the rebate gift code list through getRebateGiftBagList using the caller's map and emits
 * the RebateGiftCodeListBean obtained from data().
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetRebateGiftBagClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<RebateGiftCodeListBean>) -> Unit {
    /**
     * The map is held by the instance, so invoking it again repeats the identical request.
     */
    override suspend fun invoke(collector: FlowCollector<RebateGiftCodeListBean>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getRebateGiftBagList(
                map
            )
        collector.emit(service.data())
    }
}
