/*
 * Supplies a flow body that fetches the config entry keyed new_achievement_activity from the app
 * config API and emits its data as CommonSwitchContent.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.network.api.AppConfigApi

internal class LeadingTheWayVMGetAchievementActivityClosure1x1 :
    suspend (FlowCollector<CommonSwitchContent?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
        val response = apiService.getConfigByKey("new_achievement_activity")
        // A null response emits null, and the cast throws if data() holds some other non-null
        // type.
        val content = response?.data() as CommonSwitchContent?
        collector.emit(content)
    }
}
