/*
 * Handles a nickname-change failure by passing the throwable to vm.handlerError. Nothing is
 * emitted, so modifyResult gets no value from this path.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改昵称失败处理
 */
class UserInfoVMModifyNicknameClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<StrResultEntity?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<StrResultEntity?>, e: Throwable) {
        vm.handlerError(e)
    }
}
