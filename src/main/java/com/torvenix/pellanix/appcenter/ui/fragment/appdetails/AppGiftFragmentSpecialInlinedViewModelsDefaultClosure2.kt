package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 从 owner 中取出 viewModelStore。
class AppGiftFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    /**
     * Calls the owner producer and casts the result to ViewModelStoreOwner; a null or non-owner
     * result throws ClassCastException.
     */
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
