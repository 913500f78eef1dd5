package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts for the SDK screens; an empty message shows nothing. */
public class ToastUtil {

    public static void s(Context context, int resId) {
        if (context == null || resId == 0) {
            return;
        }
        s(context, context.getString(resId));
    }

    public static void s(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
