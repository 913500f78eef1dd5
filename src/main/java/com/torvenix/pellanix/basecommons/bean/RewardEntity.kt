package com.torvenix.pellanix.basecommons.bean

/**
 * Not Serializable, unlike most of these beans.
 */
class RewardEntity {
    var id = 0                  //奖励ID
    var name: String? = null //奖励名称
    var icon: String? = null //图标
    var validTips: String? = null //有效期提示
    /**
     * Starts at 0 until a value is assigned.
     */
    var num = 0                 //激活数量
    var grantNum = 0         //默认奖励数量
}
