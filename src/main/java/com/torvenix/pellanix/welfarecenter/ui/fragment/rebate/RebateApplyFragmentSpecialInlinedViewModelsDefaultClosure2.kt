/*
 * Calls the owner producer and returns that owner's ViewModelStore; the cast throws
 * ClassCastException if the result is not a ViewModelStoreOwner.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RebateApplyFragmentSpecialInlinedViewModelsDefaultClosure2(

    private val ownerProducer: () -> Any

) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {

        return (ownerProducer() as ViewModelStoreOwner).viewModelStore

    }

}
