/*
 * Supplies the ViewModel factory: the owner's own default factory when the owner offers one, else
 * the fragment's default factory.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 优先使用持有者的默认 Factory，否则使用 Fragment 的默认 Factory
 */
class AppShareDetailsFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // as? yields null for owners without HasDefaultViewModelProviderFactory, and the elvis
        // then falls back to the fragment; when the owner is the fragment itself, the first path
        // is taken.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
