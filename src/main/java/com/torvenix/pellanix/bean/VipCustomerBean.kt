package com.torvenix.pellanix.bean

/** The VIP customer-service contact: a text, the QQ number or link (by qqType) and the WeChat link. */
class VipCustomerBean {
    var text: String? = null
    var qq: String? = null
    var qqType: Int = 0
    var qqUrl: String? = null
    var wechatUrl: String? = null
}
