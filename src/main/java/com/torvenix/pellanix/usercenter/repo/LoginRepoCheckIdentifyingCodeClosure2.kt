/*
 * Checks a verification code as a flow block: it builds basic request params, adds the contact and
 * code, calls the repo's domainService and emits the result.
 */
package com.torvenix.pellanix.usercenter.repo

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验验证码
 */
class LoginRepoCheckIdentifyingCodeClosure2(
    private val telOrEmail: String?,
    private val verifyCode: String?,
    private val repo: LoginRepo,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val params = RequestParams.buildBasicParams(BaseApplication.getContext())
        // Both null inputs are sent as empty strings, and the contact goes under the "mobile" key
        // even when it is an email.
        params["mobile"] = telOrEmail ?: ""
        params["verifyCode"] = verifyCode ?: ""

        val response = repo.domainService.checkVerifyCode(params)
        // If the response is null, null is emitted.
        collector.emit(response?.data())
    }
}
