/*
 * Serves as a no-argument factory that creates a new SandboxHomeFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment

object SandboxHomeFragmentProvider : Function0<SandboxHomeFragment> {
    override fun invoke(): SandboxHomeFragment {
        return SandboxHomeFragment()
    }

}
