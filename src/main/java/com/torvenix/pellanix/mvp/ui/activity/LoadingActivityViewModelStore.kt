/*
 * Returns the wrapped activity's ViewModelStore when invoked, so ViewModels resolved through it
 * are scoped to that activity.
 */
package com.torvenix.pellanix.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoadingActivityViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
