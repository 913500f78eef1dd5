/*
 * Returns the same fragment from its constructor on every call.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import androidx.fragment.app.Fragment

class RebateApplyFragmentSpecialInlinedViewModelsDefaultClosure(

    private val fragment: Fragment

) : () -> Fragment {

    override fun invoke(): Fragment = fragment

}
