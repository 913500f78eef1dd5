/*
 * Wraps the account endpoints of UserApi in cold Kotlin flows, one per operation. Each method only
 * builds a flow. When the flow is collected, it makes one service call on Dispatchers.IO and emits
 * a single value, usually the response's data(). Every new collection repeats the request. Two
 * service instances are created when the repository is constructed: send2Mobile uses
 * domainService, and the other inline flows use userDomainService. An exception thrown by a call
 * surfaces in the collector, not in the caller that built the flow.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserApi
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepo {

    /**
     * Built from the shared ApiDomainRetrofit instance; among the inline flows here, only
     * send2Mobile's request goes through it.
     */
    internal val domainService =
        ApiDomainRetrofit.getInstance().getApiService(UserApi::class.java)
    /**
     * The same UserApi interface built through BmUserDomanRetrofit. It serves every other inline
     * flow in this class.
     */
    internal val userDomainService =
        BmUserDomanRetrofit.getInstance().getApiService(UserApi::class.java)

    suspend fun bindSINA(map: Map<String, Any?>) = flow {
        // The safe call makes the flow emit null instead of throwing when bindWeibo returns null.
        emit(userDomainService.bindWeibo(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun byTokenGetUserInfo(params: Map<String, String>) = flow {
        emit(userDomainService.getTokenDetail(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkPhone(map: Map<String, Any?>) = flow {
        emit(userDomainService.checkPhoneRegistered(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkUser(params: Map<String, String>) = flow {
        emit(userDomainService.checkUser(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getIDCardNumber(params: Map<String, Any?>) = flow {
        // The cast is checked only when the flow runs. A null response emits null, while a
        // non-null data() of another type throws ClassCastException to the collector.
        emit(userDomainService.getRealName(params)?.data() as BmUserIDInfo?)
    }.flowOn(Dispatchers.IO)

    suspend fun getModuleUserAuthentication(params: Map<String, String>): Flow<ModuleUserAuthenBean?> =
        flow(LoginRepoGetModuleUserAuthenticationClosure2(params)).flowOn(Dispatchers.IO)

    suspend fun modifyUsernamePassword(map: Map<String, Any?>) = flow {
        emit(userDomainService.modifyUsernameAndPassword(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun moreBinding(map: Map<String, Any?>) = flow {
        emit(userDomainService.bindMorePhone(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun newLogin(params: Map<String, String>) = flow {
        emit(userDomainService.loginByPhoneOrUsername(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun oneKeyRegister(params: Map<String, String>) = flow {
        emit(userDomainService.registerAutomatic(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun phoneFlash(map: Map<String, Any?>) = flow {
        emit(userDomainService.loginByPhoneFlash(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun realName(map: Map<String, Any>) = flow {
        emit(userDomainService.authenticateRealName(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun refreshToken(params: Map<String, String>): Flow<BmUserToken?> =
        flow(LoginRepoRefreshTokenClosure2(params)).flowOn(Dispatchers.IO)

    suspend fun registerName(map: Map<String, String>) = flow {
        // Same checked-at-collection cast as getIDCardNumber, here to String?. A null response
        // emits null.
        emit(userDomainService.registerByUsername(map)?.data() as String?)
    }.flowOn(Dispatchers.IO)

    suspend fun registerPhone(map: Map<String, String>) = flow {
        emit(userDomainService.registerByPhone(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun send2Mobile(map: Map<String, Any?>) = flow {
        // The verification-code request is the one inline call routed through domainService rather
        // than userDomainService.
        emit(domainService.sendVerifyCode(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun sendPushClientId(params: Map<String, String>) = flow {
        emit(userDomainService.saveGetuiClient(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun setPassword(map: Map<String, Any?>) = flow {
        emit(userDomainService.setPassword(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun smsCaptcha(map: Map<String, String>) = flow {
        emit(userDomainService.loginBySmsCaptcha(map)?.data() as BmUserInfo?)
    }.flowOn(Dispatchers.IO)

    suspend fun unbindPhone(map: Map<String, Any>) = flow {
        emit(userDomainService.unbindPhone(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun weChatAuthentication(params: Map<String, Any?>) = flow {
        // Emits the whole response from authenticateWechat rather than its data(), so collectors
        // must unwrap it themselves.
        emit(userDomainService.authenticateWechat(params))
    }.flowOn(Dispatchers.IO)

    suspend fun configuration(
        identityType: String,
        params: Map<String, String>
    ) = flow {
        // identityType goes to the service as a separate argument ahead of the params map.
        emit(userDomainService.getThirdPartyConfiguration(identityType, params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun thirdPartyLogin(
        path: String,
        params: Map<String, String>
    ) = flow {
        // The caller chooses the path handed to loginByPath; params are passed along unchanged.
        emit(userDomainService.loginByPath(path, params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun bindPhone(map: Map<String, Any?>) = flow {
        emit(userDomainService.bindPhone(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun bindQQ(map: Map<String, Any?>) = flow {
        emit(userDomainService.bindQq(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkIdentifyingCode(
        phone: String?,
        identifyingCode: String?
    ): Flow<Any?> = flow(LoginRepoCheckIdentifyingCodeClosure2(phone, identifyingCode, this@LoginRepo))
        .flowOn(Dispatchers.IO)

    suspend fun resetPassword(map: Map<String, Any>, phone: String): Flow<Any?> =
        flow(LoginRepoResetPasswordClosure2(phone, this@LoginRepo, map)).flowOn(Dispatchers.IO)

}
