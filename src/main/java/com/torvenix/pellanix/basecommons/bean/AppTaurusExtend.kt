package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 天马广场扩展信息
 */
@Keep
class AppTaurusExtend(
    var id: Long = 0,
    // 应用id
    var appId: Long = 0L,
    // 首充金额
    var firstRechargeAmount: Long = 0L,
    var speedSwitch: Int = 0,
    var speedTip: String? = null,
    var speedText: String? = null,
    var systemAssociation: Int = 0
) : Serializable
