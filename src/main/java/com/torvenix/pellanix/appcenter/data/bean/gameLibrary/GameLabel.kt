/*
 * Assigns each game label kind the integer code reported as its item type.
 */
package com.torvenix.pellanix.appcenter.data.bean.gameLibrary

enum class GameLabel(val code:Int) {
    CLASSIFY(0),
    CATEGORY(1),
    CHARACTERISTIC(2),
    SIZE(3)
}
