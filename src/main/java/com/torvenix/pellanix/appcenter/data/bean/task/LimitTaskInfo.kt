/*
 * Mutable task record that combines text fields, one TaskRewardInfo and a list of
 * TaskRefAppListInfo entries for the linked apps.
 */
package com.torvenix.pellanix.appcenter.data.bean.task

import com.torvenix.pellanix.basecommons.bean.task.TaskRewardInfo

class LimitTaskInfo {

    var name: String? = null  //任务名称
    var code: String? = null  //任务代码
    var classification: String? = null // 任务分类
    var description: String? = null  //任务描述
    var taskReward: TaskRewardInfo? = null // 任务奖励
    var taskRefAppList: List<TaskRefAppListInfo>? = null  //任务需要安装的游戏
    var type: String? = null  //任务事件触发类型
    /**
     * Start and end times stay raw strings, and nothing here parses them.
     */
    var startTime: String? = null  //任务开始时间
    var endTime: String? = null  //任务结束时间
    /**
     * The switch is a String, not a Boolean.
     */
    var onOff: String? = null //开关
    var unit: String? = null //单位
    var rechargeAmount: Int = 0 //  充值额度
    var jumpUrl: String? = null // 跳转app地址
    /**
     * Starts at 0, like rechargeAmount, until set.
     */
    var taskId: Int = 0
}
