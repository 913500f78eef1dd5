/*
 * Supplies the given activity's default ViewModelProvider.Factory each time it is invoked, as the
 * factory producer for view model lookup.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ShareRewardDialogSpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
