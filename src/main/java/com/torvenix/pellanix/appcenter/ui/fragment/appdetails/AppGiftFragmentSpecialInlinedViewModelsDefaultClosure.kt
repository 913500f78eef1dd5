/*
 * Returns the captured Fragment on every call, as the owner producer for viewModels.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

// 返回 viewModels 委托所用的宿主 Fragment。
class AppGiftFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
