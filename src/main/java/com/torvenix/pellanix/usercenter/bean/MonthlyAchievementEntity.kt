/*
 * Holds one monthly achievement record as a mutable bean with no logic of its own. Every Int or
 * Long field starts at zero and every String field starts at null, so any field never assigned
 * reads as 0 or null instead of failing.
 */
package com.torvenix.pellanix.usercenter.bean

class MonthlyAchievementEntity {

    var achievement: Int = 0
    var actualDrawAchievement: Int = 0
    var code: String? = null
    var completeTimes: Int = 0
    var currentInMultiplePeriods: Int = 0
    var doubleState: Int = 0
    var introduction: String? = null
    var jumpColumnName: String? = null
    var jumpUrl: String? = null
    var multipleRateStr: String? = null
    var multipleState: Int = 0
    var multipleStr: String? = null
    var name: String? = null
    var unit: String? = null

    /**
     * 充值总额
     */
    var rechargeAmount: Long = 0L

    /**
     * 历史充值总额
     */
    var rechargeAmountTotal: Long = 0L

    var taskId: Int = 0
    var taskStatus: Int = 0
    var taskStr: String? = null
    var taskTimes: String? = null

    /**
     * 可领总额
     */
    var totalRecoverable: Int = 0

    /**
     * Kept as text alongside the numeric totalRecoverable, and nothing here keeps the two in step.
     */
    var totalRecoverableStr: String? = null

}
