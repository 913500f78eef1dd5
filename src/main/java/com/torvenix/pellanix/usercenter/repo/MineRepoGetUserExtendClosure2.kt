/*
 * Fetches the user info shown on the mine page through the Taurus-domain service and emits it once
 * to the invoking collector.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import kotlinx.coroutines.flow.FlowCollector

/* 获取我的页面用户信息*/
class MineRepoGetUserExtendClosure2(
    private val params: Map<String, Any>
) : suspend (FlowCollector<SyvimexPeas?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SyvimexPeas?>) {
        // Unlike the other requests, params here allows values of Any type and is passed to
        // getUserExtend unchanged.
        val data = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getUserExtend(params).data()

        collector.emit(data)
    }
}
