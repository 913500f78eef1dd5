/*
 * Serializable record of one app version: identity, download link and checksum, version strings,
 * changelog, icon, package, signature and publish time. Fields with private setters cannot be
 * assigned by code outside this class, and versionCode is kept as a string.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppVersionRecordsEntity : Serializable {
    var id: Int = 0
    var name: String? = null
        private set
    var size: Long = 0
        private set
    var downloadUrl: String? = null
        private set
    var downloadUrlMd5: String? = null
        private set
    var version: String? = null
    var versionCode: String? = null
    var content: String? = null
    var remark: String? = null
    var appId: Int = 0
    var icon: String? = null
        private set
    var packageName: String? = null
        private set
    var signature: String? = null
        private set
    var publishTime: String? = null
}
