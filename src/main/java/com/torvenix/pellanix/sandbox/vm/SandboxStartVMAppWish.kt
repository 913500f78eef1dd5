/*
 * Sends the app-wish params through SandboxRepo and posts a fixed Chinese result message to
 * vm.mAppWish.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch

//  Description: 应用许愿
class SandboxStartVMAppWish(val params: Map<String, String>, val vm: SandboxStartVM) {

    suspend operator fun invoke(){
        SandboxRepo.appWish(params).catch {
            vm.mAppWish.postValue("很抱歉,您许愿失败了...")
        }.collect {
            // Posted once per emitted item, so an empty flow posts nothing.
            vm.mAppWish.postValue("恭喜您许愿成功,我们会尽快处理...")
        }
    }
}
