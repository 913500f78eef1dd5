// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told when the image viewer moves to another picture, to hand it that picture's source view. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
