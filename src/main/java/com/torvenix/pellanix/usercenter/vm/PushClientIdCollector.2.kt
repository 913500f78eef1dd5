package com.torvenix.pellanix.usercenter.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object PushClientIdCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The emitted value is ignored; reaching this line only means the upload completed.
        Log.i("Sam.Reed", "个推Cid上报成功")
    }
}
