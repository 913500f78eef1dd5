/*
 * Stores each emitted default-avatar list in vm.defaultAvatars by plain assignment rather than
 * posting, so a later emission, including null, replaces the earlier list.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取默认头像收集器
 */
class DefaultAvatarsCollector(private val vm: UserInfoVM) : FlowCollector<List<DefaultHeadInfo>?> {
    
    override suspend fun emit(data: List<DefaultHeadInfo>?) {
        postDefaultAvatars(data)
    }
    
    private fun postDefaultAvatars(data: List<DefaultHeadInfo>?) {
        vm.defaultAvatars = data
    }
}
