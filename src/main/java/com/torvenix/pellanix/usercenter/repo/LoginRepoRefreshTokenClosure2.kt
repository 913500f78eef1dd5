/*
 * Refreshes the user token with the given params through BmUserDomanRetrofit's UserApi. It emits
 * one BmUserToken per run, and its function type lets it serve as a flow block.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserApi
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新token
 */
class LoginRepoRefreshTokenClosure2(
    private val params: Map<String, String>,
) : suspend (FlowCollector<BmUserToken>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BmUserToken>) {
        val response = BmUserDomanRetrofit.getInstance().getApiService(UserApi::class.java)
            .refreshToken(params)

        collector.emit(response.data())
    }
}
