/*
 * Describes a user's reward record: the chosen id and read mark default to 0, while the date, gift
 * code and item list start null.
 */
package com.torvenix.pellanix.mvp.ui.activity.bean

class RewardDetailsEntity {

    /**
     * 已经选择奖励的id
     */
    var id: Int = 0

    /**
     * 完成日期
     */
    var completeDate: String? = null

    /**
     * 礼包码
     */
    var giftCode: String? = null

    /**
     * 是否阅读
     */
    var readMark: Int = 0

    /**
     * 用户的奖励列表
     */
    var rewardList: List<RewardDetailsItem>? = null

}
