/*
 * Holds one update offer as a Serializable bean: download location, version name and code, size,
 * MD5 checksum and update type.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class ModUpdateVersion : Serializable {
    var updateContent: String? = null
    var packageUrl: String? = null
    var packageVersionName: String? = null
    var packageSize: String? = null
    var remindOpportunity = 0 //用户提醒机制
    var packageVersionCode: String? = null
    var md5: String? = null
    var updateType = 0 //(0正常，1强制)
}
