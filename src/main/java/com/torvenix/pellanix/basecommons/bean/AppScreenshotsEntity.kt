/*
 * Serializable record of one app screenshot URL plus an attribute string.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppScreenshotsEntity : Serializable {
    var id = 0
    var appId = 0
    var url: String? = null
    var attribute: String? = null
}
