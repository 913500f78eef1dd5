/*
 * Owner producer for viewModels: it always returns the captured fragment, so that fragment owns
 * the ViewModels.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

/**
 * 供 viewModels 使用
 */
class AppDetailsTailFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
