package com.torvenix.pellanix.basecommons.bean

/**
 * desc   : 功能标识红点小红数字 info信息
 */
class RedNumberInfo {
    /**
     * The code names the feature, and number is the count shown on its badge.
     */
    var code: String? = null

    var number = 0
}
