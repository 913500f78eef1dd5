/*
 * Plain mutable holder for a card's claiming state; every counter starts at zero and the unclaimed
 * list stays null until assigned.
 */
package com.torvenix.pellanix.basecommons.bean.task

import java.io.Serializable

/**
 * Serializable with no transient fields, so Java serialization writes every field.
 */
class TaskReceiveInfo : Serializable {


    /**
     * 卡片领取模式
     */
     var cardType = 0
    /**
     * 卡片领取状态
     */
     var isReceive = 0

    /**
     * 明日可领天数
     */
     var tomorrowValue = 0
    /**
     * 已领取的天数
     */
     var haveReceivedValue = 0

    /**
     * 未领取的天数
     */
     var unclaimedValues: List<Int>? = null

    /**
     * 用户的领取卡id
     */
     var userGoodsId = 0
}
