/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked, so
 * view-model creation can obtain the factory from that activity.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UpdateShareAppActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
