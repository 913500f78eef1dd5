/*
 * Serializable holder pairing the in and out transfer switches with their tier list.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class TransferenceWelfareEntity : Serializable {

    var inTransference: Boolean = false // 转入转出开关
    var outTransference: Boolean = false

    var transferencePlanWelfare: List<TransferencePlansEntity>? = null
}
