package com.pelnefen.game.base.view.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Helpers of the photo picker. */
public class PhotoPickerUtil {
    /** Images may load unless the context's activity is finishing or destroyed. */
    public static boolean canLoadImage(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity)
                || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
