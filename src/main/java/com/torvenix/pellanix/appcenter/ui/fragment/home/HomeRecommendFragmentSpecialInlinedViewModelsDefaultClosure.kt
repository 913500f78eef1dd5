/*
 * A producer that returns the fragment it was created with, every time it is invoked.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.fragment.app.Fragment

class HomeRecommendFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment):()->Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
