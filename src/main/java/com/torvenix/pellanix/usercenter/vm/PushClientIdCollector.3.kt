package com.torvenix.pellanix.usercenter.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object PushClientIdCollector : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        logCidReported(value)
    }

    /**
     * The value is not logged; only a fixed success line is written at info level.
     */
    suspend fun logCidReported(value: String?) {
        Log.i("Jamie.Lin", "个推Cid上报成功")
    }
}
