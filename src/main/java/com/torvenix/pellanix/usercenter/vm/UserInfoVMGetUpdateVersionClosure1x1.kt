/*
 * Handles a version-update failure by passing the throwable to vm.handlerError. The collector goes
 * unused, so no value reaches updateVersionData.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新版本失败处理
 */
class UserInfoVMGetUpdateVersionClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<UpdateVersionBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UpdateVersionBean?>, e: Throwable) {
        vm.handlerError(e)
    }
}
