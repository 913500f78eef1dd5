/*
 * Upgrade pop-up data for the personal center: a nickname and a VIP level.
 */
package com.torvenix.pellanix.usercenter.bean

/**
 * 个人中心弹框升级
 *  1 , nickname
 *  2 , vipLevel
 */
class UpgradeTipsBean {
    var nickname: String? = null
    val vipLevel: Int? = 0
}
