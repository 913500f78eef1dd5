package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user's own details on the user domain, shared through getInstance(). Every method returns a
 * cold Flow: nothing is sent until it is collected.
 */
class UserInfoRepo {

    internal val userApi: UserApi =
        BmUserDomanRetrofit.getInstance().getApiService(UserApi::class.java)

    /** 通过手机号或用户名获取用户信息 (accountNumber) */
    suspend fun requestUserInfo(map: Map<String, Any>) = flow {
        emit(userApi.getUserByPhoneOrUsername(map).data())
    }.flowOn(Dispatchers.IO)

    companion object {
        private val INSTANCE: UserInfoRepo by lazy(UserInfoRepoCompanionINSTANCEClosure2)

        @JvmStatic
        fun getInstance(): UserInfoRepo = INSTANCE
    }
}
