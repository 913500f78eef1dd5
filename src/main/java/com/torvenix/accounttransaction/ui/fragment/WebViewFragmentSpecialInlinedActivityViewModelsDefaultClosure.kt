/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws if the fragment
 * has no activity.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WebViewFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
