/*
 * Returns the given activity's ViewModelStore when invoked, so view models created through it live
 * in that activity's store.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CommentDetailsActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
