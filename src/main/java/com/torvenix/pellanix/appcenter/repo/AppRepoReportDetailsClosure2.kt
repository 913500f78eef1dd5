/*
 * Fetches accusation details by passing map to getAccusationDetails and emits the
 * ReportDetailsInfo that data() returns, once per invocation.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReportDetailsClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<ReportDetailsInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ReportDetailsInfo>) {
        // If the request or data() throws, nothing is emitted.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getAccusationDetails(map).data())
    }

}
