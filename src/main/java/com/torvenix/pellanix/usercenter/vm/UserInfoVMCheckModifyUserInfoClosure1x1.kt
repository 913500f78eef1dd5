/*
 * Failure handler for the modify-limit flow, shaped like the lambda that Flow.catch takes; it
 * ignores the collector and emits nothing.
 */
package com.torvenix.pellanix.usercenter.vm

import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查用户信息修改限制失败处理
 */
class UserInfoVMCheckModifyUserInfoClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<UserInfoModifyLimitEntity?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UserInfoModifyLimitEntity?>, e: Throwable) {
        when {

            // Only ApiException is handled: its statusCode is posted and its errorMsg is shown as
            // a toast. Any other throwable matches no branch and nothing happens.
            e is ApiException -> {
                vm.statusCode.postValue(e.statusCode)
                ToastUtils.showToast(e.errorMsg)
            }
        }
    }
}
