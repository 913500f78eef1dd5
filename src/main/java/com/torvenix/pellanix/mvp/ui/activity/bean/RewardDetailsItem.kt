/*
 * Holds the display strings for one reward option and the name the user chose; each string starts
 * null.
 */
package com.torvenix.pellanix.mvp.ui.activity.bean

class RewardDetailsItem {

    /**
     * 价格
     */
    var amountStr: String? = null

    /**
     * 文案字段
     */
    var rewardText: String? = null

    /**
     * 用户选择的奖励名称
     */
    var userChooseRewardText: String? = null
}
