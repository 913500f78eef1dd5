/*
 * Picks the ViewModel factory: the owner's default factory if it offers one, else the captured
 * Fragment's default factory.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// 优先使用 owner 的默认工厂，否则使用 Fragment 的默认工厂。
class AppGiftFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // The safe cast makes a null owner, or one without a default factory, fall back instead of
        // throwing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
