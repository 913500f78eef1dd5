/*
 * Groups four per-tab count objects, each possibly null; unlike the detail classes, it is not
 * Serializable.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

class GiftTabEntity {
    var rebate: GiftBagCountEntity? = null //折扣
    var vip: GiftBagCountEntity? = null //VIP
    var common: GiftBagCountEntity? = null //通用
    var recharge: GiftBagCountEntity? = null //充值
}
