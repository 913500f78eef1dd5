/*
 * Sends the feedback params through SandboxRepo. A failure goes to vm.handlerError and posts null
 * to vm.mCloudFeedBack, while each emitted item posts a fixed Chinese message there.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

//  Description: 云控反馈
class SandboxStartVMCloudFeedBack( val params: Map<String, String>, val vm: SandboxStartVM) {
    suspend operator fun invoke() {
        SandboxRepo.cloudFeedBack(params).catch {
            vm.handlerError(it)
            vm.mCloudFeedBack.postValue(null)
        }.collect {
            vm.mCloudFeedBack.postValue("恭喜您许愿成功,我们会尽快处理...")
        }
    }
}
