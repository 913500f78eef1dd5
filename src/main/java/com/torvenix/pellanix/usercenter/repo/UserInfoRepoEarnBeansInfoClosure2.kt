package com.torvenix.pellanix.usercenter.repo

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import welfare.api.TaskApi

class UserInfoRepoEarnBeansInfoClosure2(
    private val params: Map<String, Any>
) : suspend (FlowCollector<SyvimexPeasBean?>) -> Unit {
    /**
     * Emits exactly one value per collection, and each collection repeats the network request.
     */
    override suspend fun invoke(collector: FlowCollector<SyvimexPeasBean?>) {
        collector.emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(TaskApi::class.java)
                .run {
                    // A null response or null data emits null, so collectors must handle a missing
                    // SyvimexPeasBean.
                    getBmdUser(params)?.data()
                }
        )
    }
}
