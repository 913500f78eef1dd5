/*
 * Empty no-argument callback; invoking it does nothing and returns Unit.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

object  SandboxHomeFragmentCopyGameClosure1x1 : Function0<Unit> {

    override fun invoke() {
    }
}
