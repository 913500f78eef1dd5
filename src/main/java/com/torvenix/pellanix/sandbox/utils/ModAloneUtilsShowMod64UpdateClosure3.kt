/*
 * Function object with an empty body; invoking it has no effect.
 */
package com.torvenix.pellanix.sandbox.utils

object ModAloneUtilsShowMod64UpdateClosure3 : () -> Unit {
    override fun invoke() {
    }
}
