/*
 * Serializable mapping from an app id to a separate qqAppId value.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppQqGameEntity : Serializable {
    var id = 0
    var appId = 0
    var qqAppId = 0
}
