/*
 * Wraps a nullable list of GameActivityEntity together with an integer existEndActivity value.
 */
package com.torvenix.pellanix.basecommons.bean

class GameActivityVosEntity {
    var existEndActivity: Int = 0
    var gameActivityList: List<GameActivityEntity>? = null
}
