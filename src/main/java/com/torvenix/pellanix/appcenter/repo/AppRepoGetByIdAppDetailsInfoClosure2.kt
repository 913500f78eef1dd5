/*
 * Flow block that requests app details for map through getAppById and emits the whole ApiResponse
 * rather than data(), so collectors can read both the status and the payload.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetByIdAppDetailsInfoClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<ApiResponse<AppInfoEntity>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<AppInfoEntity>>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Exactly one emit per collection.
        collector.emit(apiService.getAppById(map))
    }
}
