/*
 * Failure handler for the default-avatar flow, matching the signature Flow.catch expects. It emits
 * nothing to the collector and hands the throwable to vm.handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取默认头像失败处理
 */
class UserInfoVMGetDefaultAvatarsClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<List<DefaultHeadInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<DefaultHeadInfo>?>, e: Throwable) {
        vm.handlerError(e)
    }
}
