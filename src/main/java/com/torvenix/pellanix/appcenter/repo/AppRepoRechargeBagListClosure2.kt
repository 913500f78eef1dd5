/*
 * Fetches the recharge gift list by passing the given map to getRechargeGiftList on
 * ApiDomainRetrofit's service. It emits the result as one List<RechargeGiftListEntity>, and as a
 * suspend function type an instance can serve as a flow body.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoRechargeBagListClosure2(
    private val map: Map<String, Any?>
) : suspend (FlowCollector<List<RechargeGiftListEntity>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<RechargeGiftListEntity>>
    ) {
       val rechargeList = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
               .getRechargeGiftList(map)
        // Each invoke makes a fresh request, and nothing is kept between collections.
        collector.emit(rechargeList.data())
    }
}
