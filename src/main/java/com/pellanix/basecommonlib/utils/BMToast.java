package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts. show and showToast give a new toast each call; showSingleToast replaces the one
 * still on screen, so repeated messages don't queue up.
 */
public class BMToast {

    private static Toast singleToast;

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showSingleToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static void showSingleToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showSingleToast(context, context.getString(resId));
    }

    /** A centred toast with a warning image above the text, for network failures. */
    public static void showNetworkErrToastWithImage(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Context app = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(app);
        image.setImageResource(android.R.drawable.ic_dialog_alert);
        TextView text = new TextView(app);
        text.setText(msg);
        layout.addView(image);
        layout.addView(text);
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
