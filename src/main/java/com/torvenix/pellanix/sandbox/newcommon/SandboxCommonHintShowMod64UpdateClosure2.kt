/*
 * Takes an update record and a file name, runs the optional add-game callback first, and then asks
 * the hint to download that update under that name.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion

/** 更新添加游戏并下载 */
 class SandboxCommonHintShowMod64UpdateClosure2(
        private val addGameToSandHome: (() -> Unit)?,
        private val hint: SandboxCommonHint
) : (ModUpdateVersion, String) -> Unit {

    override fun invoke(dataUpdate: ModUpdateVersion, filename: String) {
        addGameToSandHome?.invoke()
        // The download is requested whether or not the add-game callback is present.
        hint.download(dataUpdate, filename)
    }
}
