/*
 * Requests the user's menu items with the given params and emits them as one List of ContentBean
 * entries per run.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.ContentBean
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the "my menu" response.
class MineRepoRequestMyMenuClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<List<ContentBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ContentBean>>) {
        // The client is looked up on every invocation rather than held in a field.
        val service = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(service.getUserItems(params).data())
    }
}
