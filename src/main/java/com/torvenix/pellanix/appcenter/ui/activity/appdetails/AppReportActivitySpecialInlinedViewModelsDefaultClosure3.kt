/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory. The factory is read on each call, not at construction.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AppReportActivitySpecialInlinedViewModelsDefaultClosure3 : () -> ViewModelProvider.Factory {
    public operator override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    val activity: ComponentActivity

    constructor(activity: ComponentActivity) {
        this.activity = activity
    }
}
