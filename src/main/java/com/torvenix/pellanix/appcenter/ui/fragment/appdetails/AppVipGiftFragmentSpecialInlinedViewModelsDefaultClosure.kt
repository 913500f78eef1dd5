/*
 * Owner producer for a lazily created ViewModel; it returns the captured Fragment as the scope.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

/**
 * 返回 ViewModel 的持有者 Fragment
 */
class AppVipGiftFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
