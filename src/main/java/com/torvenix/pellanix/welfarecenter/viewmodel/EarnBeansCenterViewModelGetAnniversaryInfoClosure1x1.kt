/*
 * Upstream block of the anniversary flow. It requests the config list for the single key
 * new_task_reward_increase_activity and emits the response's data, or null when the response
 * itself is null.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.network.api.AppConfigApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 周年庆信息获取
 */
class EarnBeansCenterViewModelGetAnniversaryInfoClosure1x1 : suspend (FlowCollector<CommonSwitchContent?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>) {
        val response = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
            .getConfigListByKeys("new_task_reward_increase_activity")
        collector.emit(response?.data())
    }
}
