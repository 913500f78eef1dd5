/*
 * Calls the given callback if one was passed; a null callback turns invoke into a no-op.
 */
package com.torvenix.pellanix.sandbox.utils

class ModAloneUtilsShowMod64UpdateClosure2x1(
    private val addGameToSandHome: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        addGameToSandHome?.invoke()
    }
}
