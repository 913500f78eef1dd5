/*
 * Each call asks the owner producer for its owner, casts it to ViewModelStoreOwner and returns
 * that owner's store.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GameLibraryFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
