/*
 * Flow block for the getExclusiveVoucherListWithoutLogin request; otherwise it matches
 * AppRepoExclusiveListClosure2, with the same TaurusDomainRetrofit service and map argument,
 * emitting one nullable GameVouchersBean.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoExclusiveListNotLoginClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<GameVouchersBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GameVouchersBean?>) {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Only this call differs from AppRepoExclusiveListClosure2.
        collector.emit(apiService.getExclusiveVoucherListWithoutLogin(map).data())
    }
}
