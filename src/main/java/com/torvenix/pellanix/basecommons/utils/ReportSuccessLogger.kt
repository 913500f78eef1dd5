/*
 * Collects report results and logs a fixed success message for each value, null included, without
 * reading it.
 */
package com.torvenix.pellanix.basecommons.utils

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal object ReportSuccessLogger : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        Log.i("Alex.Moss", "上报成功")
    }
}
