/*
 * Logs a failed report by printing the stack trace, and also logs the message when the error is an
 * ApiException with a non-empty errorMsg.
 */
package com.torvenix.pellanix.vm

import android.text.TextUtils
import android.util.Log
import com.torvenix.pellanix.basecommons.network.ApiException

fun handleReportError(e: Throwable) {
    e.printStackTrace()
    if (e is ApiException) {
        if (!TextUtils.isEmpty(e.errorMsg)) {
            Log.i("Better.Tan", "上报失败:" + e.errorMsg)
        }
    }
}
