/*
 * Serializable holder for one announcement, with mutable properties; numbers default to 0 and text
 * to null until set.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AnnouncementsEntity : Serializable {
    var appId = 0
    var classification: String? = null//格式化后的开服时间
    var content: String? = null
    var displayWay: String? = null
    var icon: String? = null
    var id = 0
    /**
     * Both jumpUrl and url are kept, and nothing here chooses between them.
     */
    var jumpUrl: String? = null
    var platformId = 0
    var productId = 0
    var publication: String? = null//时间：格式为2021-04-15 18:53:20
    var statisticsNo = 0
    var tag: String? = null
    var tagTypeStr: String? = null
    var title: String? = null
    var typeId = 0
    var url: String? = null
}
