/*
 * Holds a gift-code order: time, icon, activity title and card number; Serializable for Intent
 * extras.
 */
package com.torvenix.pellanix.welfarecenter.bean

import java.io.Serializable

class RebateGiftCodeBean : Serializable {
    /**
     * orderTime : 2019-09-24 14:12
     * actTitle : 【死妹单特符】专属内部号返利活动
     */
    var orderTime: String? = null
    var icon: String? = null
    var actTitle: String? = null
    var cardNo: String? = null
}
