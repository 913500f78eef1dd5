/*
 * Works as a no-argument function that returns the ViewModel store of the given activity.
 */
package com.melvoto.mvp.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModel store.
 */
internal class TrumpetRecoveryActivityViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    /**
     * Read on each call rather than cached when constructed.
     */
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
