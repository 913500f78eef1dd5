/*
 * Gives an activity-scoped view model lookup the hosting activity's default factory, which creates
 * view models not yet in the activity's store.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default view model factory.
 */
class AppDetailsCommentFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
