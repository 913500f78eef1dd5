/*
 * Fetches game tags through getShareListByCategory on AppCenterApi, using the caller's map as
 * parameters, and emits the List<GameTagsInfo> returned by data().
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetGameTagsClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<List<GameTagsInfo>>) -> Unit {
    /**
     * Nothing is stored in this class between calls, so each invocation issues a new request.
     */
    override suspend fun invoke(collector: FlowCollector<List<GameTagsInfo>>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getShareListByCategory(
            map
        )
        collector.emit(service.data())
    }
}
