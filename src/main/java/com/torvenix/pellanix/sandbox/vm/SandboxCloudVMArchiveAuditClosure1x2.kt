/*
 * Collector for the archiveAudit flow that ignores each emitted value and posts the stored
 * position to the caller's LiveData.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 存档审核发射器
 */
class SandboxCloudVMArchiveAuditClosure1x2<T>(
    private val data: MutableLiveData<Any>,
    private val position: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        data.postValue(position)
    }
}
