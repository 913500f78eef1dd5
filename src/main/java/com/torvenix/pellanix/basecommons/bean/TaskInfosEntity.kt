/*
 * Serializable task with id, name, description and a nested TaskRewardEntity that defaults to
 * null.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * 任务
 */
class TaskInfosEntity : Serializable {
    var taskId = 0                       //任务编号
    var name: String? = null            //任务名称
    var description: String? = null     //任务描述
    var taskReward: TaskRewardEntity? = null //奖励
}
