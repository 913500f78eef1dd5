/*
 * Forwards each user info value a flow emits, null included, into the view model's user info
 * LiveData using postValue, callable from any thread.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import kotlinx.coroutines.flow.FlowCollector

class ByTokenUserInfoCollector(private val vm: RegistByNameVM) : FlowCollector<BmNewUserInfo?> {
    private suspend fun postUserInfo(info: BmNewUserInfo?) {
        vm.getUserInfoLiveData().postValue(info)
    }

    override suspend fun emit(value: BmNewUserInfo?) {
        postUserInfo(value)
    }
}
