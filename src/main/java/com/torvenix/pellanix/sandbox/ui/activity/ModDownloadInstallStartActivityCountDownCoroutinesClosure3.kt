/*
 * Per-value collector action that passes each emitted count, unchanged, to onTick.
 */
package com.torvenix.pellanix.sandbox.ui.activity

/**
 * 发送消息
 */
class ModDownloadInstallStartActivityCountDownCoroutinesClosure3(
    val onTick: (Int) -> Unit,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        onTick(value) // 返回当前时间值
    }
}
