package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.network.ForumDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the user's speech state response as returned by the forum service.
class MineRepoGetUserSpeechStateClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<MsgInfo>) -> Unit {
    /**
     * Runs again on every collection of the flow, so each collector triggers its own request.
     * Nothing is emitted if the call throws; the exception reaches the collector.
     */
    override suspend fun invoke(collector: FlowCollector<MsgInfo>) {
        val service = ForumDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // Emits the whole response rather than its data, so the caller checks the state itself.
        collector.emit(service.getUserSpeechState(params))
    }
}
