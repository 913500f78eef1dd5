/*
 * Calls the owner producer each time a store is needed and casts its result to
 * ViewModelStoreOwner. A result of any other type throws ClassCastException.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * Supplies the view model store of the produced owner.
 */
class CommonGameCategoryFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
