/*
 * Carries one daily task entry as mutable fields with no logic. It holds optional reward and
 * incentive-video objects beside Int counters for completions, times and unclaimed times.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.basecommons.bean.task.TaskRewardInfo
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

class TaskDailyListInfo {

    var description: String? = null
    var type: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
    var name: String? = null
    var onOff: String? = null
    var unit: String? = null
    var id = 0
    var taskId = 0
    var code: String? = null
    var number = 0

    var taskReward: TaskRewardInfo? = null

    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
    var date: String? = null
    var completeTimes = 0

    var doubleState = 0
    var times = 0
    var unclaimedTimes = 0

    /**
     * The two recharge amounts are Long, unlike the Int counters above, and both start at 0.
     */
    var rechargeAmount: Long = 0
    var userRechargeAmount: Long = 0
}
