/*
 * Fetches further mine-page user info through the Taurus-domain service with a request that takes
 * no arguments, then emits the result once.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import kotlinx.coroutines.flow.FlowCollector

/* 获取我的页面用户更多信息*/
class MineRepoGetUserExtendMoreClosure2 : suspend (FlowCollector<SyvimexPeas?>) -> Unit {
    /**
     * The class holds no state, so one instance can be invoked repeatedly and each call makes a
     * fresh request.
     */
    override suspend fun invoke(collector: FlowCollector<SyvimexPeas?>) {
        val data = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getUserExtendMore().data()

        collector.emit(data)
    }
}
