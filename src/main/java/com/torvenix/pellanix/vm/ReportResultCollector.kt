/*
 * Logs a success line for each emitted report result and ignores the value itself, null included.
 */
package com.torvenix.pellanix.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object ReportResultCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
       Log.i("Better.Tan","上报成功")
    }
}
