package com.torvenix.pellanix.basecommons.utils

import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * Passed to the image viewer as its source-update callback. Invoking it changes nothing.
 */
object PatternImageSrcUpdate : (ImageViewerPopupView, Int) -> Unit {
    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        // no-op: the viewer's image source is left unchanged
    }
}
