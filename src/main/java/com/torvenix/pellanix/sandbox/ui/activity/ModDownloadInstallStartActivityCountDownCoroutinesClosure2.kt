/*
 * Completion action that ignores both the collector and the cause.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 发送完成
 */
class ModDownloadInstallStartActivityCountDownCoroutinesClosure2(
    val onFinish: () -> Unit,
) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, cause: Throwable?) {
        // Runs on normal completion and on failure alike.
        onFinish() // 结束
    }
}
