/*
 * Requests the VIP upgrade tip through the Taurus-domain service using the map passed in and emits
 * the result once.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import kotlinx.coroutines.flow.FlowCollector

/*升级提示*/
class MineRepoGetUpgradeTipsClosure2(
    private val map: Map<String, String>
) : suspend (FlowCollector<UpgradeTipsBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UpgradeTipsBean?>) {
        val data = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getVipUpgradeTips(map).data()
        // Any exception from the request propagates out of invoke, so no value is emitted in that
        // case.
        collector.emit(data)
    }
}
