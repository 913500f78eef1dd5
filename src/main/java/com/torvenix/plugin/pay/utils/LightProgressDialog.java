/*
 * Builds an indeterminate loading dialog that shows a message; the caller must still call show().
 * Above API 8 it is a spinner-style ProgressDialog using the joke_spinner drawable, themed through
 * this subclass on API 14 and later. On API 8 and below it is a CompatAlertDialog that wraps the
 * joke_progress_dialog layout. For example, API 10 gets a plain ProgressDialog and API 19 gets a
 * LightProgressDialog.
 */
package com.torvenix.plugin.pay.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 加载动画
 */
public class LightProgressDialog extends ProgressDialog {

    public LightProgressDialog(Context context, CharSequence title) {
        super(context, 3);
    }

    public static AlertDialog create(Context context, int message) {
        // Resolves the string resource id to text and delegates to the CharSequence version.
        return create(context, context.getResources().getString(message));
    }

    public static AlertDialog create(Context context, CharSequence message) {
        final int version = Build.VERSION.SDK_INT;
        if (version > Build.VERSION_CODES.FROYO) {
            final ProgressDialog dialog;
            if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialog = new LightProgressDialog(context, message);
            } else {
                dialog = new ProgressDialog(context);
            }
            dialog.setMessage(message);
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Drawable drawable = context.getResources().getDrawable(ResourceUtils.getDrawableId("joke_spinner"));
            dialog.setIndeterminateDrawable(drawable);
            return dialog;
        } else {
            AlertDialog dialog = CompatAlertDialog.createCompat(context);
            View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("joke_progress_dialog"), null);
            TextView msg = (TextView) view.findViewById(ResourceUtils.getIdId("tv_loading"));
            msg.setText(message);
            dialog.setView(view);
            return dialog;
        }
    }
}
