/*
 * Passes each modify-limit result a flow emits straight into vm.modifyLimitInfo through postValue,
 * with no filtering, so a null result is posted as well.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查用户信息修改限制收集器
 */
class CheckModifyUserInfoCollector(private val vm: UserInfoVM) : FlowCollector<UserInfoModifyLimitEntity?> {
    
    override suspend fun emit(data: UserInfoModifyLimitEntity?) {
        postModifyLimit(data)
    }
    
    private fun postModifyLimit(data: UserInfoModifyLimitEntity?) {
        vm.modifyLimitInfo.postValue(data)
    }
}
