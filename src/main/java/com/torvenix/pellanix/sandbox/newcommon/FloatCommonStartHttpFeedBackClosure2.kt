/*
 * Sends the current user's token and a new contact value through SandboxRepo.modifyContact and
 * reports the result with toasts. As a suspend function of a CoroutineScope, it runs when invoked
 * inside a coroutine, and the scope argument goes unused.
 */
package com.torvenix.pellanix.sandbox.newcommon

import app.common.base.helper.config.CommonParamsHelper
import app.common.base.helper.utils.RequestParamsHelper
import app.common.base.helper.utils.ToastHelper
import app.common.base.model.user.UserInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Updates the user's contact with the value at index 2 of [arrays].
 */
class FloatCommonStartHttpFeedBackClosure2(
    private val arrays: Array<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val map = RequestParamsHelper.buildParams(CommonParamsHelper.getContext())
        // With no current user the token is an empty string, and the request is still sent.
        var token = UserInfo.current()?.token ?: ""
        map["token"] = token
        // Fewer than three elements in arrays throws here, before any request is made.
        map["contact"] = arrays[2]
        // Failures are printed and shown to the user.
        SandboxRepo.modifyContact(map)
            .catch {
                it.printStackTrace()
                ToastHelper.show(it.message ?: it.toString())
            }
            .collect {
                ToastHelper.show("用户联系方式已更新~")
            }
    }
}
