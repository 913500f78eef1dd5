/*
 * Writes a new tail fragment's arguments into the Bundle it is given, under four fixed keys that
 * the reading side must use exactly.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity

/**
 * 初始化参数写入
 */
class AppDetailsTailFragmentCompanionGetInstanceClosure(
    private val gameInfo: GameInfoEntity,
    private val h5GameFlag: String?,
    private val newGame: Boolean,
    private val isShareApp: Boolean
) : (Bundle) -> Unit {
    override fun invoke(withArgs: Bundle) {
        withArgs.putSerializable("gameInfo", gameInfo)
        // h5GameFlag may be null, and Bundle accepts null string values.
        withArgs.putString("h5GameFlag", h5GameFlag)
        withArgs.putBoolean("newGame", newGame)
        withArgs.putBoolean("isShareApp", isShareApp)
    }
}
