/*
 * Sends a profile update for one field chosen by type and emits the API result to the collector.
 * Each request starts from the device parameters plus the cached token. Birthday and Sex put
 * userParam under their own key and call the matching userApi method. Any other type emits null
 * without a request.
 */
package com.torvenix.pellanix.usercenter.repo

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.basecommons.base.BaseApplication
import app.util.RequestParams
import com.pellanix.basecommonlib.utils.SystemUserCache

class UserInfoRepoUpdateUserInfoClosure2(
    private val type: Int,
    private val userParam: String?,
    private val repo: UserInfoRepo
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        //获取手机信息参数
        val mapHead: MutableMap<String, Any> =
            HashMap(RequestParams.buildDeviceParams(BaseApplication.getContext()))
        // With no cached user or token, an empty token is still sent.
        val token =
            SystemUserCache.getSystemUserCache()?.token ?: ""
        mapHead["token"] = token
        when (type) {
            UserInfoRepo.Birthday -> {
                mapHead["birthday"] = userParam ?: ""
                repo.userApi.run {
                    // A null response emits null rather than failing.
                    collector.emit(modifyBirthday(mapHead)?.data())
                }
            }
            UserInfoRepo.Sex -> {
                mapHead["sex"] = userParam ?: ""
                repo.userApi.run {
                    collector.emit(modifySex(mapHead)?.data())
                }
            }
            else -> {
                collector.emit(null)
            }
        }
    }
}
