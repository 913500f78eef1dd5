/*
 * Gives an activity-scoped view model lookup the hosting activity's store, so its view models
 * outlive this fragment.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's view model store.
 */
class AppDetailsCommentFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
