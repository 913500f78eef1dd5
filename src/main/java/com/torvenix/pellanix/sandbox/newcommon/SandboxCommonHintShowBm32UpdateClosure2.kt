/*
 * Runs the optional add-game callback when invoked and does nothing if it is null.
 */
package com.torvenix.pellanix.sandbox.newcommon

/** 32位更新添加游戏 */
 class SandboxCommonHintShowBm32UpdateClosure2(private val addGameToSandHome: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        addGameToSandHome?.invoke()
    }
}
