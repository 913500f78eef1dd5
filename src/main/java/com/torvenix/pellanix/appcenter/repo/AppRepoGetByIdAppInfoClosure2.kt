/*
 * Flow block that makes the same getAppById request as AppRepoGetByIdAppDetailsInfoClosure2 but
 * emits only data(), a nullable AppInfoEntity, so the response status is not passed on.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetByIdAppInfoClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<AppInfoEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppInfoEntity?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        collector.emit(apiService.getAppById(map).data())
    }
}
