/*
 * Returns the wrapped activity's ViewModelStore on each call, so ViewModels are scoped to that
 * activity's store.
 */
package com.torvenix.accounttransaction.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 获取activity中的ViewModelStore的委托
 */
class GameSearchActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
