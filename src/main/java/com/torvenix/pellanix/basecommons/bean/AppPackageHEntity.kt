/*
 * Serializable record of an app's download URL, a separate play-switch download URL and a creation
 * time.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppPackageHEntity : Serializable {
    var appId = 0
    var downloadUrl: String? = null
    var playSwitchDownloadUrl: String? = null
    var createTime: String? = null
}
