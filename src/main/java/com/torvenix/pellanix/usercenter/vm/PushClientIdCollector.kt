/*
 * Collects the push client-id upload result and only logs success; the emitted value itself is
 * ignored.
 */
package com.torvenix.pellanix.usercenter.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object PushClientIdCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        logClientIdUploaded(value)
    }

    suspend fun logClientIdUploaded(value: String?) {
        Log.i("Push.Tag", "个推Cid上报成功")
    }
}
