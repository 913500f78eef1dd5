/*
 * Returns the host activity's default ViewModel factory, read at call time; requireActivity throws
 * if the fragment is not attached.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WebViewFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
