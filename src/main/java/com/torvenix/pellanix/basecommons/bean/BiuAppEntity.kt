/*
 * Mutable Serializable record for one app entry, with numeric fields starting at zero and strings
 * at null until assigned.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class BiuAppEntity : Serializable{
    var appId = 0
    var auditReason: String? = null
    var auditTime: String? = null
    var gainPoints = 0
    var gainPointsStr: String? = null
    var id = 0
    var identification: String? = null
    var shareDateStr: String? = null
    var state = 0
    var stateStr: String? = null
    var userId:Long = 0

}
