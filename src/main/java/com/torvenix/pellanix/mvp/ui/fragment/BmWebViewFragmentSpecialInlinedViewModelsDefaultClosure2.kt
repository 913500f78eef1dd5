/*
 * Gets the ViewModelStore from whatever ownerProducer returns; the hard cast throws
 * ClassCastException unless that result is a ViewModelStoreOwner.
 */
package com.torvenix.pellanix.mvp.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BmWebViewFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
