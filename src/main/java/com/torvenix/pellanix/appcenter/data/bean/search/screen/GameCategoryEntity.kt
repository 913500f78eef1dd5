/*
 * Mutable category record where id starts at 0 and name and code start null.
 */
package com.torvenix.pellanix.appcenter.data.bean.search.screen

/*******
 * @Description 游戏类型
 */

class GameCategoryEntity {
    var id = 0
    var name: String? = null
    var code: String? = null
}
