/*
 * Terminal collector for the share report flow: it ignores the emitted value and only logs
 * success.
 */
package com.torvenix.pellanix.webmodule.vm

import app.util.BmLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上报
 */
object ShareReportCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        BmLog.logInfo("上报成功")
    }
}
