/*
 * Reports the params through SandboxRepo.userReport. Each emitted item posts "success" to
 * vm.mUserReportSuccess, while a failure goes to vm.handlerError and posts null there.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

//  Description: 调用回调记录上报接口
class SandboxStartVMListRewardRecord( val params: Map<String, String>, val vm: SandboxStartVM) {
    suspend operator fun invoke(){
        SandboxRepo.userReport(params).catch {
            vm.handlerError(it)
            vm.mUserReportSuccess.postValue(null)
        }.collect {
            vm.mUserReportSuccess.postValue("success")
        }
    }

}
