/*
 * Runs as a suspend function on a coroutine scope: it picks a bind flow by the platform's name,
 * copies the ids from the authorization map into the shared params, then collects the flow.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Binds the authorized third-party account (QQ or Sina) and hands the outcome
 * to [NameCollector]; any other platform just emits a single [Unit].
 */
class BindThirdAccountVMUmAuthListenerOnCompleteClosure1x1(
    private val flag: SHARE_MEDIA,
    private val data: Map<String, String>,
    private val params: MutableMap<String, Any>,
    private val vm: BindThirdAccountVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val map = data
        var openId: String
        // Assigned only in the qq branch and read only there, so the other branches never touch
        // it.
        lateinit var unionId: String

        val result: Flow<Any?> = when (flag.getName()) {
            "qq" -> {
                // A missing key becomes an empty string, which the isEmpty check skips, leaving
                // params without that key or with whatever it already held.
                openId = map["openid"] ?: ""
                unionId = map["unionid"] ?: ""
                if (!TextUtils.isEmpty(openId)) {
                    params["openId"] = openId
                }
                if (!TextUtils.isEmpty(unionId)) {
                    params["unionId"] = unionId
                }

                vm.loginRepo.bindQQ(params)
            }

            "sina" -> {
                // Sina supplies its id under "id", but it is stored under the same "openId" param
                // key as QQ.
                openId = map["id"] ?: ""
                if (!TextUtils.isEmpty(openId)) {
                    params["openId"] = openId
                }
                vm.loginRepo.bindSINA(params)
            }

            else -> flow { emit(Unit) }
        }

        // Upstream errors from the bind flow go to the catch handler; exceptions thrown inside the
        // collector are not caught by it.
        result.catch(BindThirdAccountVMUmAuthListenerOnCompleteClosure1x1x1(vm))
            .collect(NameCollector(vm, flag))
    }
}
