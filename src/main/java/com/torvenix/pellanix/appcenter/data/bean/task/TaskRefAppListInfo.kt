/*
 * One app linked to a task, with its status, icon, corner marks and the user's recharge amount.
 */
package com.torvenix.pellanix.appcenter.data.bean.task

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class TaskRefAppListInfo {

    var id: Int = 0
    var taskStatus:Int =0 //任务状态
    var appId: Int = 0
    var appName: String? = null
    var icon: String? = null  //app 图标
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    /**
     * LimitTaskInfo holds these entries through taskRefAppList, next to its own rechargeAmount.
     */
    var userRechargeAmount: Int = 0
}
