/*
 * Handles a failed lookup by name or phone by passing the throwable to vm.handlerError. Nothing is
 * emitted to the given collector.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据用户名或手机号获取用户信息失败处理
 */
class UserInfoVMGetUserInfoByNameOrTelClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<BmNewUserInfo?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BmNewUserInfo?>, e: Throwable) {
        vm.handlerError(e)
    }
}
