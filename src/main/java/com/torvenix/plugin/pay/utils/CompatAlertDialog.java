/*
 * Creates AlertDialogs and AlertDialog builders that use the Holo light theme on API 14 (Android
 * 4.0) and later and the platform default theme on older releases. The static factories
 * createCompat and CompatBuilder.createBuilder hold the version check, so callers use them instead
 * of the constructors.
 */
package com.torvenix.plugin.pay.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

/**
 * [Judgment available version, created Dialog Builder]
 * 判断可用版本,创建Dialog Builder.
 */
public class CompatAlertDialog extends AlertDialog {

    public CompatAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CompatAlertDialog(Context context) {
        super(context);
    }

    /**
     * [Judgment available version, created Dialog Builder]
     * 判断可用版本,创建Dialog Builder.
     */
    public static AlertDialog createCompat(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new CompatAlertDialog(context, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            return new CompatAlertDialog(context);
        }
    }

    /**
     * [Judgment available version, created Dialog.Builder]
     * 判断可用版本,创建Dialog.Builder.
     */
    public static class CompatBuilder extends AlertDialog.Builder {
        public CompatBuilder(Context context) {
            super(context);
        }

        /**
         * [Judgment available version, created Dialog.Builder]
         * 判断可用版本,创建Dialog.Builder.
         */
        public static CompatBuilder createBuilder(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return new CompatBuilder(context, AlertDialog.THEME_HOLO_LIGHT);
            } else {
                return new CompatBuilder(context);
            }
        }


        /**
         * The builder constructor that takes a theme needs API 11; the annotation only silences
         * lint, and createBuilder calls this constructor only on API 14 or later.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public CompatBuilder(Context context, int theme) {
            super(context, theme);
        }
    }
}
