package com.torvenix.pellanix.sandbox.ui.fragment

/**
 * No-op callback that satisfies a Function0 parameter without doing any work.
 */
object SandboxHomeFragmentOldSandboxCoverClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
