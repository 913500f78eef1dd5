/*
 * Open, so it can be subclassed; the Int fields start at 0, flag false and the strings null.
 */
package com.torvenix.pellanix.appcenter.data.bean.search.screen

/**
 * 游戏属性
 */
open class TagListEntity {
    var dataId: Int = 0
    var flag: Boolean = false
    var id: Int = 0
    var name: String? = null
    var rule: String? = null
    var specialCode: String? = null

}
