/*
 * A singleton no-argument function whose invoke has an empty body, so calling it has no effect.
 */
package com.torvenix.pellanix.sandbox.newcommon

/** 32位更新空监听 */
 object SandboxCommonHintShowBm32UpdateClosure3 : () -> Unit {
    override fun invoke() {
    }
}
