/*
 * Serves as a no-argument factory that creates a new AppCommonIndicatorFragment on every call.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.ui.fragment.AppCommonIndicatorFragment

object AppCommonIndicatorFragmentProvider : Function0<AppCommonIndicatorFragment> {
    override fun invoke(): AppCommonIndicatorFragment {
        return AppCommonIndicatorFragment()
    }
}
