/*
 * Catch handler for the share-info flow: the error goes to the view model's handlerError and no
 * replacement value is emitted.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取活动内容异常处理
 */
class WebViewVMGetContentClosure1x1(val viewModel: WebViewVM) :
    suspend (FlowCollector<ActivityShareInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ActivityShareInfo>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
