/*
 * Catch handler for the share report flow; it drops the throwable and only logs failure.
 */
package com.torvenix.pellanix.webmodule.vm

import app.util.BmLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上报异常
 */
class WebViewVMShareReportClosure1x1 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        BmLog.logInfo("上报失败")
    }
}
