/*
 * Holds the trading red-dot counters; only its two changing methods repost this object as a sticky
 * EventBus event, so later subscribers still get the latest state, while setting a field directly
 * posts nothing.
 */
package com.torvenix.accounttransaction.bean

import org.greenrobot.eventbus.EventBus

/**
 * @description:  交易页面二级tab小红点
 */
class TradingRedDotBean {

    /**
     * 我的交易页面未读数量
     */
    var myTradingUnReadNum = 0

    /**
     * 交易tab页红点
     */
    var transReadDot = 0

    //用来取消我要购买上面的小红点
    fun cancelPriceRed() {
        transReadDot = 0
        EventBus.getDefault().postSticky(this)
    }

    override fun toString(): String {
        return "TradingRedDotBean(myTradingUnReadNum=$myTradingUnReadNum, transReadDot=$transReadDot)"
    }

    fun getAll(): Int {
        return myTradingUnReadNum
    }

    fun getShowTranTab(): Boolean {
        // Only exactly 1 shows the tab dot; 0, 2 and any other value do not.
        return transReadDot == 1
    }

    //我要购买的小红点,只更新砍价未读数量
    fun reduceBargainRed(number: Int) {
        // Nothing clamps the count: subtracting 3 from 2 leaves -1.
        myTradingUnReadNum -= number
        EventBus.getDefault().postSticky(this)
    }

}
