/*
 * Holds QQ and WeChat contact fields, each with type and URL.
 */
package com.torvenix.pellanix.bean

data class VipCustomerService(
    val qq: String,
    val qqType: Int,
    val qqUrl: String,
    val wechat: String,
    val wechatType: Int,

    val wechatUrl: String
)
