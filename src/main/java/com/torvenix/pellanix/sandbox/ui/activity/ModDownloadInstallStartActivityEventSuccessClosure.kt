/*
 * Tick callback singleton that ignores every count it receives.
 */
package com.torvenix.pellanix.sandbox.ui.activity

object ModDownloadInstallStartActivityEventSuccessClosure : (Int) -> Unit {
    // 倒计时回调不做处理
    override fun invoke(value: Int) {}
}
