/*
 * Hands back the fragment it was built with, unchanged, each time it is invoked.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.fragment.app.Fragment

class BmHomeTabFragmentSpecialInlinedViewModelsDefaultClosure(val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.thisViewModels
    }
}
