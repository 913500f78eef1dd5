/*
 * Fetches recharge gift details for the given map through getRechargeGiftDetail and emits a single
 * RechargeGiftDetailsEntity to the collector. It follows the same request-then-emit pattern as the
 * neighbouring repo classes.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReceiveGiftClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<RechargeGiftDetailsEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RechargeGiftDetailsEntity>) {

        // The local userPlayAppList holds the gift-detail response here, not a play list.
        val  userPlayAppList =
            ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java).getRechargeGiftDetail(map)

        collector.emit(userPlayAppList.data())
    }
}
