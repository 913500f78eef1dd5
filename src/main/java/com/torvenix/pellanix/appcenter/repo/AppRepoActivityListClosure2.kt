/*
 * Fetches the activity list through the API-domain client using the given string map, then emits
 * the result of data() to the collector, so each collection produces at most one emission.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取活动列表
 */
class AppRepoActivityListClosure2(private val map: Map<String, String>) :
    suspend (FlowCollector<List<ActivityEntity>>) -> Unit {

    /**
     * There is no catch, so if the request or data() throws, the exception reaches whoever
     * collects and nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<List<ActivityEntity>>) {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getActivityList(map)
        collector.emit(response.data())
    }
}
