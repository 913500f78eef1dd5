/*
 * Callback for an image viewer popup: when the preview moves to another picture, it points the
 * popup at the matching thumbnail so the popup's source view follows the current picture.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBinding
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment

/**
 * 大图预览切换时更新对应的源图片控件
 */
class AppShareDetailsFragmentSetImgUrlClosure1x1x1(
    private val fragment: BaseVmFragment<FragmentAppShareDetailsBinding>
) : (ImageViewerPopupView, Int) -> Unit {

    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        // Assumes the child index in rowFour equals the picture position; a null binding or a
        // child that is not an ImageView makes this cast throw.
        val imageView = fragment.baseBinding?.rowFour?.getChildAt(position) as ImageView
        popupView.updateSrcView(imageView)
    }
}
