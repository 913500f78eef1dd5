/*
 * Resets or modifies a password by choosing the repo's userDomainService call from status, then
 * emits that call's data as a flow block.
 */
package com.torvenix.pellanix.usercenter.repo

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 重置或修改密码，"modify" 以外的状态均走重置接口
 */
class LoginRepoResetPasswordClosure2(
    private val status: String,
    private val repo: LoginRepo,
    private val map: Map<String, Any>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Only "modify" reaches modifyPasswordBySmsCaptcha. For example, "reset", "" or "change"
        // all call resetPasswordByPhoneSms with the same map.
        val response = when {
            TextUtils.equals("reset", status) -> {
                repo.userDomainService.resetPasswordByPhoneSms(map)
            }
            TextUtils.equals("modify", status) -> {
                repo.userDomainService.modifyPasswordBySmsCaptcha(map)
            }
            else -> {
                repo.userDomainService.resetPasswordByPhoneSms(map)
            }
        }

        // A null response emits null instead of failing.
        collector.emit(response?.data())
    }
}
