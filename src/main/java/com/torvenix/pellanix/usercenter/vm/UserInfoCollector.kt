/*
 * Forwards every emitted user info, null included, unchanged to vm.userInfo through postValue, so
 * vm.userInfo follows the flow's latest value.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(private val vm: LoginServiceVM) : FlowCollector<BmUserInfo?> {
    override suspend fun emit(value: BmUserInfo?) {
        postUserInfo(value)
    }

    private suspend fun postUserInfo(bmUserInfo: BmUserInfo?) {
        vm.userInfo.postValue(bmUserInfo)
    }
}
