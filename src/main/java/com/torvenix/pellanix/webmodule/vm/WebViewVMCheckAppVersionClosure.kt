/*
 * Runs the app-version check as a coroutine body: a flow built from the package name, channel,
 * version number and map goes through an error handler and then to VersionEmitter, which gets
 * checkVer.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 *检查版本更新
 */
class WebViewVMCheckAppVersionClosure(
    val packageName: String,
    val channel: String,
    val versionNo: Int,
    val map: Map<String, String>,
    val viewModel: WebViewVM,
    val checkVer: MutableLiveData<UpdateVersion>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; catch sits before collect, so it handles only upstream
        // errors, not ones thrown in VersionEmitter.
        flow(WebViewVMCheckAppVersionClosure1x1(packageName, channel, versionNo, map))
            .catch(WebViewVMCheckAppVersionClosure1x2(viewModel, checkVer))
            .collect(VersionEmitter(checkVer))
    }
}
