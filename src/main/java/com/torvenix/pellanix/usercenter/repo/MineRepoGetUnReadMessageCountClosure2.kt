/*
 * Fetches the unread message count from the API-domain service with the given params and emits it
 * once as a nullable Int.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/* 获取未读消息数量*/
class MineRepoGetUnReadMessageCountClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<Int?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int?>) {
        val data = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getUnreadMessageCount(params).data()
        // A null count is emitted unchanged rather than being turned into zero.
        collector.emit(data)
    }
}
