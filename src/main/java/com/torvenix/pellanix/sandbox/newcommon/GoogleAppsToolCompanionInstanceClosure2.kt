/*
 * Object used as a zero-argument function that builds a fresh GoogleAppsTool on every invocation.
 */
package com.torvenix.pellanix.sandbox.newcommon

object GoogleAppsToolCompanionInstanceClosure2: () -> GoogleAppsTool {
    override fun invoke() = GoogleAppsTool()
}
