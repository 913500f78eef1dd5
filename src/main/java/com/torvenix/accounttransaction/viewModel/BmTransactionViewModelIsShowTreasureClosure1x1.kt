/*
 * Source block for the switch-config flow: it fetches config entries for two keys through the
 * shared Retrofit API service and emits the response data cast to CommonSwitchContent.
 */
package com.torvenix.accounttransaction.viewModel

import app.network.api.AppConfigApi
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** 开关配置 - 请求源（拉取 switch 配置） */
class BmTransactionViewModelIsShowTreasureClosure1x1 : suspend (FlowCollector<CommonSwitchContent?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
        // Both keys are comma-joined into one request; ShowTreasureCollector reads each as a
        // separate field of the result.
        val result = apiService.getConfigListByKeys("treasure_show_switch,account_transaction_return_bmd_activity")
        collector.emit(result?.data() as CommonSwitchContent?)
    }
}
