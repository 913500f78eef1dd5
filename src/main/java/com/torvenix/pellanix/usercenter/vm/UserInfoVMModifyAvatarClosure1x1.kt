/*
 * Handles an avatar-change failure by passing the throwable to vm.handlerError. The collector is
 * unused, so nothing is emitted on failure.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改头像失败处理
 */
class UserInfoVMModifyAvatarClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<StrResultEntity?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<StrResultEntity?>, e: Throwable) {
        vm.handlerError(e)
    }
}
