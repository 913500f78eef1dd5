/*
 * Suspend closure for the version update report: wraps the map in a flow, sends upstream errors to
 * a catch handler, and collects the results into VersionReportCollector.
 */
package com.torvenix.pellanix.webmodule.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 版本更新上报
 */
class WebViewVMVersionUpdateReportClosure(private val map: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = flow(WebViewVMVersionUpdateReportClosure1x1(map)).catch(WebViewVMVersionUpdateReportClosure1x2())
        flow.collect(VersionReportCollector)
    }
}
