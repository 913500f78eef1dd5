/*
 * Uses the same lookup as the add-image closure: the int indexes the fragment's languageLayout
 * children, and that child becomes the popup's source view.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment

class AppDetailsTailFragmentSetImgUrlClosure1x1x1(
    private val fragment: BaseVmFragment<FragmentAppDetailsTailBinding>
) : (ImageViewerPopupView, Int) -> Unit {
    override fun invoke(popupView: ImageViewerPopupView, srcViewUpdateListener: Int) {
        // Requires an ImageView at that index while the binding is alive.
        val srcView = fragment.baseBinding?.languageLayout?.getChildAt(srcViewUpdateListener) as ImageView
        popupView.updateSrcView(srcView)
    }
}
