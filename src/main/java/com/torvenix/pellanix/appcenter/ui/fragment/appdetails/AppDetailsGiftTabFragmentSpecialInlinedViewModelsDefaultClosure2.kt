package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the produced owner.
 */
class AppDetailsGiftTabFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The producer is called on every invocation, not cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
