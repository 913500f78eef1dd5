/*
 * Serializable reward record tied to its task through taskId, with type and condition stored as
 * strings.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * 任务奖励
 */
class TaskRewardEntity : Serializable {
    var id = 0                                         // 编号
    var taskId = 0                                     // 任务编号
    var type: String? = null                           // 类型
    var condition: String? = null                      // 条件
     var amount = 0                                    // 数量
    /**
     * The numeric ids here default to zero when they are not set.
     */
    var voucherId = 0                                  //赠送的券id
    var cardId = 0                                     //实物卡id
    var voucherName: String? = null                    //券名称
}
