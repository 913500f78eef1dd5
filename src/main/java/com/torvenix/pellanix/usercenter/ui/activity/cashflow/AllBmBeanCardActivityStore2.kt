/*
 * Wraps the activity's ViewModelStore in a zero-argument function that reads it from the activity
 * on every invoke call.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AllBmBeanCardActivityStore2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
