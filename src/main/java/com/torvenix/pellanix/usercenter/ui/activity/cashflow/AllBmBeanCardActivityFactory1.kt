/*
 * Wraps the activity's default ViewModelProvider.Factory in a zero-argument function that reads it
 * from the activity on every invoke call.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AllBmBeanCardActivityFactory1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
