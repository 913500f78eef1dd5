/*
 * Describes one gift bag the user claimed: its code, status, refund details, expiry and usage
 * text.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

class UserGiftBagInfo {

    /**
     * 礼包名称
     */
    var giftBagName: String? = null
    /**
     * 领取礼包状态
     */
    var status = 0
    /**
     * 是否支持退款
     */
    var drawback = false
    var cdk: String? = null
    var appId = 0
    /**
     * 退款原因
     */
    var cancelReason: String? = null
    var icon: String? = null
    /**
     * cdk失效时间
     */
    var validEndTime: String? = null

    var giftBagApplicationId = 0
    /**
     *  cdk码的使用说明
     */
    var introduction:String? = null
    /**
     * 礼包码的生成方式描述
     */
    var bagFormStr:String? = null
}
