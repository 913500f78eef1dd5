/*
 * Returns the produced owner's default view-model factory when it has one. Owners without a
 * default factory make the cast yield null, and then the given fragment's default factory is used.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class GameLibraryFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
