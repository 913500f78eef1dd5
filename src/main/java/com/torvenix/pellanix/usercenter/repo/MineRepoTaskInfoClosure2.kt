/*
 * Fetches task center info with string params and emits one TaskCenterInfo, built from the
 * response's data(), each time the block runs.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the task center info response.
class MineRepoTaskInfoClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<TaskCenterInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TaskCenterInfo>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // Emission follows the request, so a thrown call error means collectors see no value.
        collector.emit(service.getTaskCenterInfo(params).data())
    }
}
