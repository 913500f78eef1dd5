/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory. The factory is read from the activity on each call, not when the
 * wrapper is built.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AppReportActivitySpecialInlinedViewModelsDefaultClosure : () -> ViewModelProvider.Factory {
    public operator override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    val activity: ComponentActivity

    constructor(activity: ComponentActivity) {
        this.activity = activity
    }
}
