/*
 * Hands back the wrapped activity's default ViewModelProvider.Factory, reading it at each
 * invocation rather than when this object is built.
 */
package com.torvenix.pellanix.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoadingActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
