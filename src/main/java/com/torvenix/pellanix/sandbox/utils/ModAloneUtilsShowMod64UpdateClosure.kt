/*
 * Calls the wrapped callback when invoked, and does nothing when it is null.
 */
package com.torvenix.pellanix.sandbox.utils

class ModAloneUtilsShowMod64UpdateClosure(
    private val addGameToSandHome: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        addGameToSandHome?.invoke()
    }
}
