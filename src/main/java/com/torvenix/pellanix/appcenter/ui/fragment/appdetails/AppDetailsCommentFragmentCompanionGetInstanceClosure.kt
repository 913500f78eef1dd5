package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle

/**
 * Writes the app id and the H5 game flag into the comment fragment's arguments.
 */
class AppDetailsCommentFragmentCompanionGetInstanceClosure(
    private val appId: Int,
    private val h5GameFlag: Boolean
) : (Bundle) -> Unit {
    /**
     * The key strings must match the ones the fragment reads back from its arguments.
     */
    override fun invoke(bundle: Bundle) = bundle.run {
        putInt("appId", appId)
        putBoolean("h5GameFlag", h5GameFlag)
    }
}
