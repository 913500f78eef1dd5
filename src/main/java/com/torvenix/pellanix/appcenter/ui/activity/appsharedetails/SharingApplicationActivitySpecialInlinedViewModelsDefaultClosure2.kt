/*
 * Gives back the activity's own ViewModelStore whenever invoked, so created view models are kept
 * in that store.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SharingApplicationActivitySpecialInlinedViewModelsDefaultClosure2(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
