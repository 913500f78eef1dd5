/*
 * Returns the same fragment it was constructed with on every call, with no other work.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment

class WebViewFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
