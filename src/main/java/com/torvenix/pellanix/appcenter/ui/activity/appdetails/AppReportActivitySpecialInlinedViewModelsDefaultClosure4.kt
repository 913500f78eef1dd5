/*
 * Wraps a ComponentActivity as a no-argument function that returns its ViewModelStore. The store
 * is fetched from the activity each time the function is invoked.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AppReportActivitySpecialInlinedViewModelsDefaultClosure4 : () -> ViewModelStore {
    public operator override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

    val activity: ComponentActivity

    constructor(activity: ComponentActivity) {
        this.activity = activity
    }
}
