package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that requests a game's VIP gift bags and emits the response data. */
class AppRepoVipGiftListClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<AppVipGiftEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppVipGiftEntity>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        collector.emit(apiService.getVipGiftBagList(map).data())
    }
}
