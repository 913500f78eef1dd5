/*
 * Routes an avatar-change result to one of two view-model outputs, chosen by the isCustom flag
 * fixed at construction.
 */
package com.torvenix.pellanix.usercenter.vm

import app.usercenter.task.TaskUserInfoUtil
import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改头像收集器
 */
class ModifyAvatarCollector(
    private val isCustom: Boolean, private val vm: UserInfoVM
) : FlowCollector<StrResultEntity?> {
    
    override suspend fun emit(data: StrResultEntity?) {
        postAvatarResult(data)
    }
    
    private fun postAvatarResult(data: StrResultEntity?) {
        // Custom avatars remove the task_custom_user_avatar entry before posting to resultData,
        // while other avatars post to secondaryResult and leave that entry in place.
        if (isCustom) {
            TaskUserInfoUtil.removeUserInfoEntry(vm.application, "task_custom_user_avatar")
            vm.resultData.postValue(data)
        } else {
            vm.secondaryResult.postValue(data)
        }
    }
}
