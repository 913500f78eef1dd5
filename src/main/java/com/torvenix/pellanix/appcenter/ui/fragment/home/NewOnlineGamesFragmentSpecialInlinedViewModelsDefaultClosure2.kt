/*
 * Supplies a ViewModelStore by calling the owner producer on each invocation and returning that
 * owner's viewModelStore.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NewOnlineGamesFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer:()->ViewModelStoreOwner):()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }

}
