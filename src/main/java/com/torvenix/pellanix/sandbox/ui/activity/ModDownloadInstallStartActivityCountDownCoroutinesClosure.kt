/*
 * Flow body that counts upward once per second; the caller turns these values into a countdown.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 每秒倒计时返回一次
 */
class ModDownloadInstallStartActivityCountDownCoroutinesClosure(
    val total: Int,
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        // The range is inclusive, so total 3 emits 0,1,2,3 and waits one more second after 3; a
        // negative total emits nothing.
        for (current in 0..total) {
            collector.emit(current) // 发送当前时间
            delay(1000) // 等待一秒
        }
    }
}
