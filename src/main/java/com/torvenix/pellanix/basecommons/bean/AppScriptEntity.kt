/*
 * Serializable script entry with URL, title, description and package name; appId here is a Long,
 * not an Int.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppScriptEntity : Serializable {
    var url: String? = null
    var packageName: String? = null
    var appId: Long = 0
    var description: String? = null
    var scriptTitle: String? = null
}
