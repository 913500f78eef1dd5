/*
 * This matches the action type that Flow catch expects; on a download report failure it only logs
 * and emits nothing downstream.
 */
package com.torvenix.pellanix.sandbox.vm

import app.util.BmLog
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the download report flow.
 */
class SandboxServiceVMGetDownloadReportClosure1x1 : suspend (FlowCollector<DownloadReportEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DownloadReportEntity?>, e: Throwable) {
        BmLog.logFatal("lxy","google 下载上报失败")
    }
}
