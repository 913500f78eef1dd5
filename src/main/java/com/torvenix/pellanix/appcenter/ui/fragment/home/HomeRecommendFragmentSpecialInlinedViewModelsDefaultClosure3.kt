/*
 * Supplies a ViewModelProvider.Factory. It calls the owner producer and, if that owner implements
 * HasDefaultViewModelProviderFactory, returns that owner's default factory. Otherwise it falls
 * back to the fragment's own default factory.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class HomeRecommendFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer:()->ViewModelStoreOwner,private val fragment: Fragment):()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

}
