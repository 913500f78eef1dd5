/*
 * Describes one game in the rebate list, with its corner marks and activities, plus what a batch
 * application needs: the activity IDs that can be applied for together and one child account ID.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity

class ApplicableActivitiesBean {

    /**
     * 游戏
     */
    var app: AppEntity? = null

    /**
     * 角标
     */
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    /**
     * 活动
     */
    var activities: List<GameActivityBean>? = null

    /**
     * 可合并申请的活动ID集合
     */
    var batchApplyCompleteIds : List<Long>?= null

    /**
     * 子账号ID
     */
    var batchApplyChildUserId = 0L

    /**
     * 是否支持批量申请
     */
    var supportBatchApply = false
}
