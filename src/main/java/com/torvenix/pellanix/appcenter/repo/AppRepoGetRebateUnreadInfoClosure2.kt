/*
 * Fetches rebate notice info through getRebateNotice on AppCenterApi with the given map and emits
 * the NoticeRebateBean from data() to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetRebateUnreadInfoClosure2(val map: Map<String, Any?>) :
    suspend (FlowCollector<NoticeRebateBean>) -> Unit {
    /**
     * An exception from the request leaves invoke before emit, so the collector receives nothing.
     */
    override suspend fun invoke(collector: FlowCollector<NoticeRebateBean>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getRebateNotice(
            map
        )
        collector.emit(service.data())
    }
}
