/*
 * Chooses the view-model factory. If the producer's result implements
 * HasDefaultViewModelProviderFactory, its default factory is used; otherwise, including a null
 * result, the captured fragment's default factory is used.
 */
package com.torvenix.pellanix.mvp.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class BmWebViewFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: Function0<Any?>, private val thisViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
