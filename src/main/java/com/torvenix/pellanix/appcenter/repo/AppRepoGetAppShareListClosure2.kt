/*
 * Flow block that fetches the apps from getMyShareApps for map through the ApiDomainRetrofit
 * AppCenterApi service and emits that response's data(), a nullable list, once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetAppShareListClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<List<AppInfoEntity>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AppInfoEntity>?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        collector.emit(apiService.getMyShareApps(map).data())
    }
}
