/*
 * Serves as a no-argument factory that creates a new BmHomeTabFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment

object BmHomeTabFragmentProvider : Function0<BmHomeTabFragment> {
    override fun invoke(): BmHomeTabFragment {
        return BmHomeTabFragment()
    }
}
