/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's ViewModelStore,
 * read on each invoke call.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

 class AccountAndSafeActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) : () -> ViewModelStore {
     public override fun invoke(): ViewModelStore {
         return activity.viewModelStore
     }
 }
