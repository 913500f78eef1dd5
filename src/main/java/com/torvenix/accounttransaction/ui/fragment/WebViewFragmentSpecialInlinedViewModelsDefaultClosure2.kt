/*
 * Calls the owner producer on each invocation and returns that owner's ViewModelStore, so the
 * owner is resolved at call time.
 */
package com.torvenix.accounttransaction.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WebViewFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
