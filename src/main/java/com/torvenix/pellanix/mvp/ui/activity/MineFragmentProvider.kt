/*
 * Serves as a no-argument factory that creates a new MineFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment

object MineFragmentProvider : Function0<MineFragment> {
    override fun invoke(): MineFragment {
        return MineFragment()
    }
}
