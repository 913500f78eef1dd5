package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model store owner.
 */
class AppDetailsGiftTabFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Scopes view models to this fragment rather than its activity.
     */
    override fun invoke(): Fragment = fragment
}
