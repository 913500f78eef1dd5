package com.torvenix.pellanix.usercenter.bean

/**
 * 成就明细
 */
class AchievementDetailsEntity {
    /**
     * The amount carries no sign; the direction comes from transFlag.
     */
    var amount = 0//金额
    var transName: String? = null//交易类型
    var createTime: String? = null//创建时间
    var transFlag: String? = null//交易标记（Plus=”+” Reduce=”-“）
}
