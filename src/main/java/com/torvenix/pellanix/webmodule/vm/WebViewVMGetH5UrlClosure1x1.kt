/*
 * Catch handler for the H5 URL flow; it passes the error to handlerError and emits no substitute
 * value.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取H5地址异常处理
 */
class WebViewVMGetH5UrlClosure1x1(val viewModel: WebViewVM) :
    suspend (FlowCollector<H5UrlInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<H5UrlInfo>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
