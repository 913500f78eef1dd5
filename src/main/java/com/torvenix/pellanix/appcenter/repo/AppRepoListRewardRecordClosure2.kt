/*
 * Suspending block for a flow that fetches reward records with the held map and emits the nullable
 * list, one emission per invocation.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.download.bean.ShareRewardBean
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the reward records and emits the response data. */
class AppRepoListRewardRecordClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<List<ShareRewardBean>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ShareRewardBean>?>) {
        // Each invocation repeats the service lookup and the request; nothing from an earlier run
        // is kept.
        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        collector.emit(api.getRewardRecords(map).data())
    }
}
