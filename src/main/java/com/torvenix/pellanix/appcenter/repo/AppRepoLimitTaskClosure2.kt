/*
 * Suspending block for a flow that fetches time-limited tasks with the held parameter map and
 * emits the resulting list, which may be null, once per run.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the time-limited tasks and emits the response data. */
class AppRepoLimitTaskClosure2(
    private val map: Map<String, Any?>
) : suspend (FlowCollector<List<LimitTaskInfo>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<LimitTaskInfo>?>) {

        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)

        // An empty list and null are emitted as they come; this block does not turn one into the
        // other.
        collector.emit(api.getTimeLimitTasks(map).data())
    }
}
