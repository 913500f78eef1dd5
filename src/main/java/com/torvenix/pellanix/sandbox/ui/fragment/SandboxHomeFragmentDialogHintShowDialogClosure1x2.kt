/*
 * No-argument callback with an empty body, so invoking it has no effect.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

object SandboxHomeFragmentDialogHintShowDialogClosure1x2 : Function0<Unit> {
    override fun invoke() {
    }
}
