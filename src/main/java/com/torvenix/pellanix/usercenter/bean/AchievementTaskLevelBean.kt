package com.torvenix.pellanix.usercenter.bean

//阶段
class AchievementTaskLevelBean {
    //阶段名称
    var taskName: String? = null

    //阶段等级
    var level = 0

    //阶段级别名称
    var levelName: String? = null

    //成就
    var achievement = 0

    //完成标准
    var completeValue = 0

    //触发条件
    var condition: String? = null

    //简介
    var introduction: String? = null
    var showStatus = 0
    /**
     * Defaults to 0, the first value on the status scale.
     */
    var taskStatus = 0// 小于14级别的 状态    0未开启-灰色1未完成-正常2已完成（待领取）-正常#3已领取-灰色
    var taskId = 0//任务ID
}
