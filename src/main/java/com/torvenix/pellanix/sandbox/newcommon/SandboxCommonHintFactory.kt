/*
 * Supplies a new SandboxCommonHint on every call, as a function object.
 */
package com.torvenix.pellanix.sandbox.newcommon

object SandboxCommonHintFactory : () -> SandboxCommonHint {
    override fun invoke(): SandboxCommonHint {
        return SandboxCommonHint()
    }
}
