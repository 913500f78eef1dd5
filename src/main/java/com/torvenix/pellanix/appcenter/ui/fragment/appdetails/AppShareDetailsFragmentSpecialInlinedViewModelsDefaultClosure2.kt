/*
 * Returns the ViewModelStore of the owner. The producer is called on each invoke, so the store
 * comes from the owner at call time, not at construction.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回持有者的 ViewModelStore
 */
class AppShareDetailsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
