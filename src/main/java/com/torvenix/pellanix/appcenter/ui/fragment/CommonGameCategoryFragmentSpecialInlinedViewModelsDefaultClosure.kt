package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the fragment itself as the view model store owner.
 */
class CommonGameCategoryFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * The fragment serves as its own owner, so view models are scoped to this fragment.
     */
    override fun invoke() = fragment
}
