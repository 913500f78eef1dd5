/*
 * Mutable holder for one task reward; numeric ids start at zero and text fields at null until
 * assigned, and unlike TaskReceiveInfo it is not Serializable.
 */
package com.torvenix.pellanix.basecommons.bean.task

class TaskRewardInfo {
    var id: Int = 0

    /**
     * 奖励数值
     */
    var amount: Int = 0

    /**
     * 奖励条件说明文字
     */
    var condition: String? = null

    /**
     * 奖励的礼券id
     */
    var voucherId: Int = 0

    /**
     * 礼券名称
     */
    var voucherName: String? = null

    var cardId: Int = 0

    /**
     * 奖励类型
     */
    var type: String? = null

    /**
     * 关联的任务id
     */
    var taskId: Int = 0
}
