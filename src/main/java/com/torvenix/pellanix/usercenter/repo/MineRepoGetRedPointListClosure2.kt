/*
 * Loads the function red-point list through the API-domain service using the supplied params and
 * emits it once as a nullable list.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.RedPointInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/*功能红点*/
class MineRepoGetRedPointListClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<List<RedPointInfo>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<RedPointInfo>?>) {
        val data = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getFunctionBadges(params).data()
        // A null or empty list is emitted as is, leaving that case to the collector.
        collector.emit(data)
    }
}
