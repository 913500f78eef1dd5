/*
 * Invoked to hand back the activity's default ViewModelProvider.Factory, so view model creation
 * uses the activity's standard factory.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SharingApplicationActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
