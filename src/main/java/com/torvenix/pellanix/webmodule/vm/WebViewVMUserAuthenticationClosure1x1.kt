/*
 * Catch handler for the authentication flow: the throwable goes to the view model's handlerError
 * and nothing is emitted.
 */
package com.torvenix.pellanix.webmodule.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户认证信息异常处理
 */
class WebViewVMUserAuthenticationClosure1x1(val viewModel: WebViewVM) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
