/*
 * A no-argument function that runs the optional add-game callback only when it is non-null.
 */
package com.torvenix.pellanix.sandbox.newcommon

/** 更新添加游戏 */
 class SandboxCommonHintShowMod64UpdateClosure(private val addGameToSandHome: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        addGameToSandHome?.invoke()
    }
}
