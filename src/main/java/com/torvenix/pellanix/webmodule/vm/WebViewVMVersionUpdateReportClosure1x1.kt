/*
 * Flow body for the H5 version-update report: it sends the map to the report API and emits the
 * single response.
 */
package com.torvenix.pellanix.webmodule.vm

import app.network.api.AppConfigApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 *  H5版本更新上报
 */
class WebViewVMVersionUpdateReportClosure1x1(val map: Map<String, String>) :
    suspend (FlowCollector<ApiResponse<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<String>>) {
        // The service is fetched from the shared Retrofit instance on each run.
        val appConfigApi =
            ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
        // !! throws NullPointerException on a null response, which a downstream catch then
        // receives.
        collector.emit(appConfigApi.reportVersionUpdate(map)!!)
    }
}
