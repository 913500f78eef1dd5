package com.torvenix.pellanix.bean

/**
 * The VIP upgrade notice: the new level, its title and rewards; discountPlan 0 means the rewards
 * are a coin-card rebate (percentage in rebate) opened through url.
 */
class VipUnreadSumBean {
    var level: Int = 0
    var title: String? = null
    var discountPlan: Int = 0
    var rebate: Int = 0
    var url: String? = null
    var awardList: MutableList<AwardBean>? = null
}
