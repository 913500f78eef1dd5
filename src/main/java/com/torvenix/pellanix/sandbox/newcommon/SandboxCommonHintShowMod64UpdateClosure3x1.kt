/*
 * When invoked, runs the optional add-game callback and skips it if it is null.
 */
package com.torvenix.pellanix.sandbox.newcommon

/** 嵌套更新添加游戏 */
 class SandboxCommonHintShowMod64UpdateClosure3x1(private val addGameToSandHome: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        addGameToSandHome?.invoke()
    }
}
