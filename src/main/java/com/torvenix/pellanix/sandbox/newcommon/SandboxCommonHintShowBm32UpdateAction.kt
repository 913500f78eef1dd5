/*
 * Runs the optional add-game callback when invoked; a null callback does nothing.
 */
package com.torvenix.pellanix.sandbox.newcommon

private class SandboxCommonHintShowBm32UpdateAction(
    private val addGameToSandHome: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        this.addGameToSandHome?.let { it() }
    }
}
