/*
 * Fetches module user authentication info with the given params through BmUserDomanRetrofit's
 * UserCenterApi. It emits one ModuleUserAuthenBean per run, and its function type lets it be
 * handed to flow.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取模块用户认证信息
 */
class LoginRepoGetModuleUserAuthenticationClosure2(
    private val params: Map<String, String>,
) : suspend (FlowCollector<ModuleUserAuthenBean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean>) {
        val response = BmUserDomanRetrofit.getInstance().getApiService(UserCenterApi::class.java)
            .checkModuleUserAuthen(params)

        // Emits the unwrapped payload rather than the response wrapper.
        collector.emit(response.data())
    }
}
