package com.cmcm.cmgame.ui.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the menu for good once it has slid out.
 */
public class SlideOutListener extends AnimatorListenerAdapter {
    public final MoreMenuPopup popup;

    public SlideOutListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MoreMenuPopup.setDismissing(popup, true);
        popup.dismiss();
    }
}
