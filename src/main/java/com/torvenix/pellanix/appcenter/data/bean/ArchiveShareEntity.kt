/*
 * Holds one shared cloud-save record: who shared it, when and for how many days, where the save
 * and its screenshots live, its text and its heat count. It is Serializable so it can be passed in
 * Intents or Bundles.
 */
package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

class ArchiveShareEntity : Serializable {
    var id: Long = 0

    var userId = 0
    var shareId = 0
    var shareDate: String? = null
    var shareDays = 0
    var newCloudArchivePath: String? = null
    var archiveShareScreenshotsUrl: String? = null
    var title: String? = null
    var description: String? = null
    var archiveHeat = 0
    var avatar: String? = null
    var nickname: String? = null

}
