package com.torvenix.pellanix.usercenter.bean

/**
 * Plain mutable holder. Missing fields stay 0 or null, so an absent taskStatus reads as 0.
 */
class AccumulatedAchievementEntity {


    var taskId = 0
    var name: String? = null
    var unit: String? = null
    var code: String? = null
    var achievement = 0//最高阶段奖励
    var achievementReward = 0//成就积分
    var condition: String? = null//完成条件
    var completeValue = 0//完成标准
    var introduction: String? = null//任务简介 完成标准后面的问号
    var achievementName: String? = null//达成时间
    var resetType = 0//类型 1-新手任务 2-成就任务 （3-月度任务）
    var taskStatus = 0//状态    0未开启-灰色1未完成-正常2已完成（待领取）-正常#3已领取-灰色
    var differenceAmountStr: String? = null// 顶部左边两个框中的变化量
    var achieveAmountStr: String? = null//顶部左边框中显示的被激活的值
    /**
     * Null and empty both mean no jump.
     */
    var jumpUrl: String ?= null//跳转 nil 或者 "" 不跳转；" null " 或者 不为空则跳转


}
