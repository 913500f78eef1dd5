/*
 * Passes each version-update result from a flow, null included, unchanged into
 * vm.updateVersionData via postValue, with no filtering, so a repeated result is posted again.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新版本收集器
 */
class UpdateVersionCollector(private val vm: UserInfoVM) : FlowCollector<UpdateVersionBean?> {
    
    override suspend fun emit(data: UpdateVersionBean?) {
        postUpdateVersion(data)
    }
    
    private fun postUpdateVersion(data: UpdateVersionBean?) {
        vm.updateVersionData.postValue(data)
    }
}
