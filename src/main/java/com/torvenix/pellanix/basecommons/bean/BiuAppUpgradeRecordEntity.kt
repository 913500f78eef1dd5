/*
 * Serializable record of one app upgrade: package details, download location and checksum, size,
 * state and screenshots, with numbers starting at zero and other fields null.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class BiuAppUpgradeRecordEntity : Serializable{
    var appId: Long = 0
    var createTime: String? = null
    var downloadUrl: String? = null
    var downloadUrlMd5: String? = null
    var features: String? = null
    var icon: String? = null
    var id: Int = 0
    var introduction: String? = null
    var name: String? = null
    var packageName: String? = null
    var signature: String? = null
    var size: Long = 0
    var sizeStr: String? = null
    var state: Int = 0
    var stateStr: String? = null
    var updateContent: String? = null
    var userId: Long = 0
    var version: String? = null
    var versionCode: String? = null
    /**
     * Null until assigned; when set, each element must also be Serializable for Java serialization
     * to succeed.
     */
    var appScreenshots: List<AppScreenshotsEntity>? = null
   
   
}
