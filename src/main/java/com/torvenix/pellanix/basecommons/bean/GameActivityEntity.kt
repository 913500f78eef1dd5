/*
 * Serializable activity record whose integer codes start at zero and whose strings start null
 * until assigned.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class GameActivityEntity :Serializable {
    var activityName: String? = null
    var type: Int = 0
    var id: Int = 0
    var jumpUrl: String? = null
    var applicationState:Int=0
    var activityTypeStr: String? = null
    var gainWay:Int=0
}
