/*
 * Supplies the view-model factory. If the producer's owner implements
 * HasDefaultViewModelProviderFactory, its default factory is used. Otherwise the fragment's own
 * default factory is the fallback.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BmHomeTabFragmentSpecialInlinedViewModelsDefaultClosure3(val ownerProducer: Function0<ViewModelStoreOwner>,
                                                               val thisViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
