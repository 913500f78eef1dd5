/*
 * Works as a no-argument function that returns the default ViewModel factory of the activity
 * passed in.
 */
package com.melvoto.mvp.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
internal class TrumpetRecoveryActivityDefaultFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Reads the property on each call, not once at construction.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
