/*
 * Callback that resets an image viewer popup's source view to one captured ImageView.
 */
package com.torvenix.pellanix.webmodule.utils

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

class JavaScriptCallbackCheckBigImageClosure1x1(private val imageView: ImageView) : (ImageViewerPopupView, Int) -> Unit {

    /**
     * Position is ignored, so every page shares this single source view.
     */
    override fun invoke(popupView: ImageViewerPopupView, position: Int) {

        //更新预览的源imageView
        popupView.updateSrcView(imageView)
    }
}
