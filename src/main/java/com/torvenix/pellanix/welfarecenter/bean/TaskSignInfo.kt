/*
 * Carries one sign-in task as mutable fields with no logic, including a consecutive sign-in day
 * count and a nullable list of DateNodeListInfo entries.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

class TaskSignInfo {
    var description: String? = null
    var jumpUrl: String? = null
    var name: String? = null
    var onOff: String? = null
    var unit: String? = null
    var type: String? = null
    var code: String? = null
    var id = 0
    var taskId = 0
    var taskStatus = 0
    var continueSignDay = 0

    var doubleState = 0

    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
    /**
     * Null rather than empty until assigned, so callers have to handle both a null list and an
     * empty one.
     */
    var dateNodeList: List<DateNodeListInfo>? = null
}
