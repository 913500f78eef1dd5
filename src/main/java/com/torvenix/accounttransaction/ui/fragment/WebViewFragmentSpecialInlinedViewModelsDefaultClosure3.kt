/*
 * Chooses a ViewModel factory at call time. If the produced owner implements
 * HasDefaultViewModelProviderFactory, its default factory is used; otherwise the fragment's own
 * default factory is used. The owner producer runs once per invocation.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WebViewFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
