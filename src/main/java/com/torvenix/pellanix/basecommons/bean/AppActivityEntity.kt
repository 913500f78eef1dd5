/*
 * Serializable holder for one activity's display text, icon and jump link.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppActivityEntity : Serializable {
    var icon: String? = null
    var introduction: String? = null
    var jumpUrl: String? = null
    var name: String? = null
    var title: String? = null
    var id = 0
    /**
     * A Long, unlike the Int id.
     */
    var taurusGameId: Long = 0//游戏ID
}
