/*
 * Adapts a Boolean callback into a call to hint.connectBindSerive: on invoke it logs a warning
 * under tag "dev", then forwards the Boolean with the stored context, app info, install flag and
 * add-game callback.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import android.util.Log

import com.torvenix.downframework.data.entity.AppInfo

private class SandboxCommonHintAutoInstallCallback(
    private val hint: SandboxCommonHint,
    private val context: Context,
    private val appInfo: AppInfo,
    private val isToInstallActiivty: Boolean,
    private val goToAddGameToSandHome: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        Log.w("dev", "通信连接~~~")
        hint.connectBindSerive(
            it,
            context,
            appInfo,
            isToInstallActiivty,
            goToAddGameToSandHome
        )
    }
}
