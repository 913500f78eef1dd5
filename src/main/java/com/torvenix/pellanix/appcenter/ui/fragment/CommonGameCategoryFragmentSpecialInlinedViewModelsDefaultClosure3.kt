/*
 * Runs the owner producer on every call. An owner that is only a ViewModelStoreOwner, without
 * HasDefaultViewModelProviderFactory, still yields a factory, because the fragment's default
 * factory is used instead.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * Supplies the owner's default factory, falling back to the fragment's.
 */
class CommonGameCategoryFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: Function0<*>, private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
