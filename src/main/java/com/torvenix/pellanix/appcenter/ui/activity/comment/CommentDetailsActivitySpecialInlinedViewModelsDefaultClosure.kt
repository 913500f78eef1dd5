/*
 * Returns the given activity's default ViewModelProvider.Factory on each invocation, so view
 * models for the comment details screen are built with it.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CommentDetailsActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
