/*
 * Flow collector for read-mark results that discards every emission, with one shared instance
 * exposed to Java as a static field.
 */
package com.torvenix.pellanix.appcenter.vm.view

import kotlinx.coroutines.flow.FlowCollector

class ReadMarkCollector : FlowCollector<String?> {
    // Emitted values are not used
    override suspend fun emit(value: String?) {}

    companion object {
        @JvmField
        val instance = ReadMarkCollector()
    }
}
