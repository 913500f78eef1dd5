/*
 * Producer that returns the same fragment it was constructed with on every call.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import androidx.fragment.app.Fragment

class GameLibraryFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
