/*
 * Forwards each nickname-change result a flow emits, null included, unchanged to vm.modifyResult
 * through postValue, so whoever observes that field receives it.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改昵称收集器
 */
class ModifyNicknameCollector(private val vm: UserInfoVM) : FlowCollector<StrResultEntity?> {
    
    override suspend fun emit(data: StrResultEntity?) {
        postNicknameResult(data)
    }
    
    private fun postNicknameResult(data: StrResultEntity?) {
        vm.modifyResult.postValue(data)
    }
}
