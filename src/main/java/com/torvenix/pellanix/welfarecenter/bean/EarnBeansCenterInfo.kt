/*
 * Bundles the sign-in task with the daily and new-user task lists.
 */
package com.torvenix.pellanix.welfarecenter.bean

class EarnBeansCenterInfo {
    var taskSign: TaskSignInfo? = null
    var taskDailyList: List<TaskDailyListInfo>? = null
    var taskNewUserList: List<TaskNewUserListInfo>? = null
}
