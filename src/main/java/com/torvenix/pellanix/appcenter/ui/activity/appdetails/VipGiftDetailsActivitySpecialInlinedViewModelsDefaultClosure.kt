/*
 * Returns the wrapped activity's defaultViewModelProviderFactory each time it is invoked, reading
 * it at call time rather than at construction.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class VipGiftDetailsActivitySpecialInlinedViewModelsDefaultClosure(private val self:ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        self.defaultViewModelProviderFactory
}
