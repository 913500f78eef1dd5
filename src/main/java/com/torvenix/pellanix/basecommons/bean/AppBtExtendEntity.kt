/*
 * Serializable holder for a game's cloud-game flag and URL, plus its welfare and VIP text.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppBtExtendEntity : Serializable {
    var cloudGameSwitch = 0 //游戏本身是否支持云游戏  =1-支持
    var cloudGameUrl: String? = null
    var couponWelfareKeyword: String? = null
    var vipIntroduction: String? = null
    var welfareDetails: String? = null
    var welfareIntroduction: String? = null
    var welfareKeyword: String? = null
}
