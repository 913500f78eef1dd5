/*
 * Supplies the ViewModel factory for a lazy view model lookup. It uses the owner's default factory
 * when the owner offers one, and otherwise falls back to the given fragment's.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 获取ViewModelProvider.Factory，owner没有默认工厂时使用Fragment的默认工厂
 */
internal class ViewModelsFactoryProducer3(private val ownerProducer: () -> ViewModelStoreOwner, private val thisViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * The owner is requested from ownerProducer again on every call and is not cached.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
         ?: thisViewModels.defaultViewModelProviderFactory
}
