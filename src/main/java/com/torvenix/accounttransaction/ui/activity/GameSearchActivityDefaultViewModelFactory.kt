/*
 * Supplies a ViewModelProvider.Factory on each call by reading the wrapped activity's
 * defaultViewModelProviderFactory.
 */
package com.torvenix.accounttransaction.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 委托给activity的ViewModelFactory
 */
class GameSearchActivityDefaultViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
