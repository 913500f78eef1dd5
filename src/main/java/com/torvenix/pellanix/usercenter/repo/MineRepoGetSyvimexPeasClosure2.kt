/*
 * Fetches SyvimexPeas info with string params and emits the data() result once per invoke.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 获取八门豆信息
 *
 */
class MineRepoGetSyvimexPeasClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<SyvimexPeasBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SyvimexPeasBean>) {
        // Unlike the other repo closures, this one gets the service from the Api domain client and
        // not from the Taurus one.
        val api = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(api.getSyvimexPeas(params).data())
    }
}
