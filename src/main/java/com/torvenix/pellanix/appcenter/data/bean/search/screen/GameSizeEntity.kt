/*
 * Named size bucket with Long bounds, both starting at 0.
 */
package com.torvenix.pellanix.appcenter.data.bean.search.screen

/**
 * 游戏大小
 */
class GameSizeEntity {
    var name: String? = null
    var minSize: Long = 0
    var maxSize: Long = 0
}
