/*
 * Picks a ViewModelProvider.Factory: the producer's owner supplies its default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory is
 * used.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class RebateApplyFragmentSpecialInlinedViewModelsDefaultClosure3(

    private val ownerProducer: () -> Any,

    private val fragment: Fragment

) : () -> androidx.lifecycle.ViewModelProvider.Factory {

    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {

        val owner = ownerProducer()

        // The as? cast gives null for any other owner, so the code falls back instead of throwing.
        return (owner as? HasDefaultViewModelProviderFactory)

            ?.defaultViewModelProviderFactory

            ?: fragment.defaultViewModelProviderFactory

    }

}
