/*
 * Gives a lazy view model lookup the store that holds its view models, asking ownerProducer for
 * the owner again on every call.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从ownerProducer获取ViewModelStore
 */
internal class ViewModelsStoreProducer5(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
