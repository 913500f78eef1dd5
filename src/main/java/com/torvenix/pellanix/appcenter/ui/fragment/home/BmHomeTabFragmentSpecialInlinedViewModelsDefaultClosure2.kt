/*
 * Resolves a view-model store lazily. Each call runs the owner producer again and returns that
 * owner's store, so the owner is looked up at call time.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BmHomeTabFragmentSpecialInlinedViewModelsDefaultClosure2(val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
