/*
 * Serializable app package record: version, size, package name, signature, and download and speed
 * URLs with their MD5 values.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppPackageEntity : Serializable {
    var id = 0
    var appId = 0
    var versionCode: String? = null
    var version: String? = null
    var downloadUrl: String? = null
    var size: Long = 0
    var sizeStr: String? = null
    var packageName: String? = null
    /**
     * The setter is private, so code outside this class can only read this value.
     */
    var speedUrlMd5: String? = null
        private set
    var downloadUrlMd5: String? = null
    var signature: String? = null
    var type: String? = null
    var downloadCount = 0
    var speedUrl: String? = null
}
