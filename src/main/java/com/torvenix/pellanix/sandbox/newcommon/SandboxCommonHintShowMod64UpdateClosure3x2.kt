/*
 * A two-argument callback that runs the optional add-game callback and then passes the update
 * record and file name to the hint's download.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion

/** 嵌套更新添加下载 */
 class SandboxCommonHintShowMod64UpdateClosure3x2(
        private val addGameToSandHome: (() -> Unit)?,
        private val hint: SandboxCommonHint
) : (ModUpdateVersion, String) -> Unit {
    override fun invoke(dataUpdate: ModUpdateVersion, filename: String) {
        addGameToSandHome?.invoke()
        // This follows the add-game callback, so the game is added before the download is
        // requested.
        hint.download(dataUpdate, filename)
    }

}
