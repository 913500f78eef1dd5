/*
 * Makes one suspending request to the user-domain service with the given params and emits a
 * single, possibly null, result to the collector that invokes it.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

/* 获取子模块需要的用户的个人信息*/
class MineRepoGetModuleUserAuthenticationClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<ModuleUserAuthenBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean?>) {
        val data = BmUserDomanRetrofit.getInstance().getApiService(UserCenterApi::class.java).checkModuleUserAuthen(params).data()
        // Nothing is caught here, so a failed request throws before this emit and the collector
        // receives nothing.
        collector.emit(data)
    }
}
