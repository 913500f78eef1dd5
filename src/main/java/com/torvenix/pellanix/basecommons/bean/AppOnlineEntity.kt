/*
 * Serializable record pairing an app id with a product id, plus creator and modifier ids and
 * timestamp strings.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppOnlineEntity : Serializable {
    var id = 0
    var appId = 0
    var productId = 0
    var creator = 0
    var createTime: String? = null
    var lastModifier = 0
    var lastModifiedTime: String? = null
    var sysFlag = 0
}
