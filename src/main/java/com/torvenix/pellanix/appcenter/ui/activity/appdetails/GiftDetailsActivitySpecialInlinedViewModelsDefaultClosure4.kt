/*
 * Returns the wrapped activity's viewModelStore each time it is invoked, so the store is read only
 * when asked for.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class GiftDetailsActivitySpecialInlinedViewModelsDefaultClosure4(private val activity:ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
