/*
 * Fetches invitation share info from the API-domain service with the given params and passes the
 * result to the collector in a single emit.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/* 获取邀请信息*/
class MineRepoGetShareInfoClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<BmShareInfo?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BmShareInfo?>) {
        // The emitted value is whatever data() returns from the response, not the response object
        // itself.
        val data = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getShareInfo(params).data()
        collector.emit(data)
    }
}
