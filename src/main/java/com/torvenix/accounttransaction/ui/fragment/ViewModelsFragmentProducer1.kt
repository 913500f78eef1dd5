/*
 * Lets a lazy view model lookup use a fixed fragment as its owner, returning the same instance on
 * each call.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment

/**
 * 返回作为ViewModelStoreOwner的Fragment
 */
internal class ViewModelsFragmentProducer1(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
