/*
 * Catch handler for the version-update report flow: it prints the stack trace and emits nothing.
 */
package com.torvenix.pellanix.webmodule.vm

import android.text.TextUtils
import android.util.Log
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * H5版本更新上报异常
 */
class WebViewVMVersionUpdateReportClosure1x2 :
    suspend (FlowCollector<ApiResponse<String>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<String>>, e: Throwable) {
        e.printStackTrace()
        // Other throwable types are only printed, never logged.
        if (e is ApiException) {
            // TextUtils.isEmpty is true for both null and an empty string, so neither case is
            // logged.
            if (!TextUtils.isEmpty(e.errorMsg)) {
                Log.i("Alex.Kim", "上报失败:" + (e.errorMsg))
            }
        }
    }
}
