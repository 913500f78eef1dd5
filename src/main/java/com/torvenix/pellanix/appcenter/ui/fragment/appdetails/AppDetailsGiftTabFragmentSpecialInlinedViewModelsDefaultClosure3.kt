/*
 * Picks the factory for a view model lookup scoped to a produced owner, preferring that owner's
 * own default factory.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the owner's default view model factory, falling back to the fragment's.
 */
class AppDetailsGiftTabFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * An owner without a default factory makes the as? cast yield null, so the fragment's default
     * factory is used instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ((ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory)
}
