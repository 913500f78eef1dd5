/*
 * Serializable kaifu record for an app with numeric ids, type and order plus area, time and name
 * strings, each starting as null or zero.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class KaifusEntity : Serializable {
    var type: Int = 0
    var platformId: Int = 0
    var statisticsNo: Int = 0
    var area: String? = null
    var startServerRule: String? = null
    var startTime: String? = null
    var openTime: String? = null
    var appId: Int = 0
    var productId: Int = 0
    var id: Int = 0
    var order: Int = 0
    var kaifuArea: String? = null
    var kaifuId: Int = 0
    var kaifuName: String? = null
    var areaName: String? = null
    var kaifuTimeStr: String? = null
}
