/*
 * Error handler for the ad-report flow. It prints the stack trace and logs a failure message, and
 * it never rethrows or emits to the collector.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.text.TextUtils
import app.util.BmLog
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 广告上报错误处理
 */
class EarnBeansCenterViewModelAdvReportClosure1x1 : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
        when (e) {
            is ApiException -> {
                // An ApiException adds its errorMsg only when that message is non-empty; a null or
                // empty message, and every other throwable, logs the bare text.
                if (!TextUtils.isEmpty(e.errorMsg)) {
                    BmLog.logInfo("上报失败~" + e.errorMsg)
                } else {
                    BmLog.logInfo("上报失败~")
                }
            }
            else -> {
                BmLog.logInfo("上报失败~")
            }
        }
    }
}
