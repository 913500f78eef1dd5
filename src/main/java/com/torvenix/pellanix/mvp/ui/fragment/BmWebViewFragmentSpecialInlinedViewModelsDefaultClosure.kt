/*
 * Returns the captured fragment on every call, so each caller gets the same instance.
 */
package com.torvenix.pellanix.mvp.ui.fragment

import androidx.fragment.app.Fragment

class BmWebViewFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
