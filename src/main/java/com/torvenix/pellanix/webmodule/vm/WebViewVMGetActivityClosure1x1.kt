/*
 * Catch handler for the activity-info flow; it emits no fallback value and passes the error to the
 * view model's handlerError.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取活动信息异常处理
 */
class WebViewVMGetActivityClosure1x1(val viewModel: WebViewVM) :
    suspend (FlowCollector<ActivityContentInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ActivityContentInfo>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
