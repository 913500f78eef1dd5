package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * 号子列表
 */
class TrumpetEntity : Serializable {
    var name //号子名称
            : String? = null
    var childUserId //号子id
            = 0
    var totalRecharge //历史累计充值
            = 0
    var currentTotalRecharge //当前累计充值
            = 0
    var activationStatus //是否激活
            = 0
    var createDate //创建时间
            : String? = null
    var buyDate //购买时间
            : String? = null
    var sourceType //来源类型
            = 0
    var roleName: String? = null
    var tips //购买标签
            : String? = null
    var availableness //是否可用
            = 0
    /**
     * Defaults to false; nothing in this class sets or reads it.
     */
    var isFlag = false
}
