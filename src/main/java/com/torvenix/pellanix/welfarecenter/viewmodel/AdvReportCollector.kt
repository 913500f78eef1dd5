/*
 * Collects the success result of the ad-report flow, ignores the emitted string and only logs an
 * info message.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import app.util.BmLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 广告上报成功回调
 */
object AdvReportCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        BmLog.logInfo("上报成功~")
    }
}
