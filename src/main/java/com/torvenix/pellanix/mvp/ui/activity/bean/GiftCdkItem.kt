/*
 * Holds one gift code and its display text; both are nullable and start null.
 */
package com.torvenix.pellanix.mvp.ui.activity.bean

class GiftCdkItem {

    /**
     * 礼包码
     */
    var giftCode: String? = null

    /**
     * 文案字段
     */
    var rewardText: String? = null

}
