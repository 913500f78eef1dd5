/*
 * Carries one new-user task entry as mutable fields with no logic. Every text field and both
 * nested objects start null, and the numbers start at 0.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.basecommons.bean.task.TaskRewardInfo
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

class TaskNewUserListInfo {
    var name: String? = null
    var description: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
    var onOff: String? = null

    var unit: String? = null
    var id = 0
    var taskId = 0
    var code: String? = null
    var type: String? = null
    /**
     * A plain Int that nothing in this class checks or restricts.
     */
    var taskStatus = 0

    var taskReward: TaskRewardInfo? = null

    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}
