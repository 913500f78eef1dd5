/*
 * Flow block that fetches the exclusive voucher list for map and emits the response's data() once
 * per collection; unlike the ApiDomainRetrofit blocks, it gets AppCenterApi through
 * TaurusDomainRetrofit.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoExclusiveListClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<GameVouchersBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GameVouchersBean?>) {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // The emitted value may be null, so collectors must handle that case.
        collector.emit(apiService.getExclusiveVoucherList(map).data())
    }
}
