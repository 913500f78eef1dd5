/*
 * Describes one rebate gift code, with its card number, title, icon and order time all stored as
 * strings.
 */
package com.torvenix.pellanix.appcenter.data.bean.rebate

import java.io.Serializable

class RebateGiftCodeBean:Serializable {
    var cardNo: String? = null

    /**
     * 礼包名称
     */
    var actTitle: String? = null

    /**
     * 游戏图标
     */
    var icon: String? = null

    /**
     * 下单时间
     */
    var orderTime: String? = null
}
