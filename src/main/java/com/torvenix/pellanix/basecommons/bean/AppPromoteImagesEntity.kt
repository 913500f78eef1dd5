/*
 * Serializable record linking one promotional image reference to an app by id.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppPromoteImagesEntity : Serializable {
    var id = 0
    var appId = 0
    var promoteImage: String? = null
}
