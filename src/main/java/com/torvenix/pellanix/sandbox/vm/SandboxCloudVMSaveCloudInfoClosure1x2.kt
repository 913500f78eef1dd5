/*
 * Collector for the save-cloud-info flow: it logs each emitted value, then posts success to
 * mSaveCloudInfo whatever the value is, even null.
 */
package com.torvenix.pellanix.sandbox.vm

import app.util.BmLog
import kotlinx.coroutines.flow.FlowCollector

class SandboxCloudVMSaveCloudInfoClosure1x2(
    private val vm: SandboxCloudVM
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        BmLog.logFatal("dev", "saveCloudInfo-->${value}")
        vm.mSaveCloudInfo.postValue("success")
    }
}
