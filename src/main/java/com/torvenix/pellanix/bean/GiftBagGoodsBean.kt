package com.torvenix.pellanix.bean

/** The rechargeable card offered in the new-user gift bag. */
class GiftBagGoodsBean {
    var icon: String? = null
    var name: String? = null
}
