package com.pellanix.basecommonlib.widget.cyraLix.support;

import android.view.View;

/** Told when a guide is shown, when a highlighted view is tapped, and when it goes. */
public interface OnStateChangedListener {
    void onShow();

    void onHighlightViewClick(View view);

    void onDismiss();
}
