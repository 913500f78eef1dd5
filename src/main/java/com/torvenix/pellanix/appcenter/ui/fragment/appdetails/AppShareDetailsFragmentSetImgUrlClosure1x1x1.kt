package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * 大图预览切换时更新对应的源图片控件
 */
class AppShareDetailsFragmentSetImgUrlClosure1x1x1(
    private val fragment: AppShareDetailsFragment
) : (ImageViewerPopupView, Int) -> Unit {

    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        // Position indexes the children of rowFour directly, so the preview list must be in the
        // same order as the thumbnails in that row.
        val imageView = fragment.baseBinding?.rowFour?.getChildAt(position) as ImageView
        popupView.updateSrcView(imageView)
    }
}
