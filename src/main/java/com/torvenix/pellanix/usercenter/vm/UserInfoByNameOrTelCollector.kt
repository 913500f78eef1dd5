package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据用户名或手机号获取用户信息收集器
 */
class UserInfoByNameOrTelCollector(private val vm: UserInfoVM) : FlowCollector<BmNewUserInfo?> {
    
    override suspend fun emit(data: BmNewUserInfo?) {
        postUserInfo(data)
    }
    
    private fun postUserInfo(data: BmNewUserInfo?) {
        // The safe call means the result is dropped silently whenever userInfo is
        // null.
        vm.userInfo?.postValue(data)
    }
}
