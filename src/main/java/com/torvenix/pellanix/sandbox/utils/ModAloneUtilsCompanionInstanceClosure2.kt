/*
 * Function object that builds and returns a new ModAloneUtils each time it is invoked.
 */
package com.torvenix.pellanix.sandbox.utils

object ModAloneUtilsCompanionInstanceClosure2 : () -> com.torvenix.pellanix.sandbox.utils.ModAloneUtils {
    override fun invoke(): com.torvenix.pellanix.sandbox.utils.ModAloneUtils {
        return com.torvenix.pellanix.sandbox.utils.ModAloneUtils()
    }
}
