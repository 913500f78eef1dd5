/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory, read on each invoke call.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

 class AccountAndSafeActivitySpecialInlinedViewModelsDefaultClosure3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
     public override fun invoke(): ViewModelProvider.Factory {
         return activity.defaultViewModelProviderFactory
     }
 }
