/*
 * Keeps at most one progress dialog in the static currentDialog: showDialog dismisses any existing
 * one before creating, configuring and showing a new one, and dismissDialog closes it and clears
 * the field. disableCancelable affects only the dialog currently held, so it must be called after
 * showDialog.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog.DialogFactory;

public final class DialogUtils {
    public static final DialogUtils INSTANCE = new DialogUtils();

    private DialogUtils() {
    }

    @Nullable
    static public Dialog currentDialog = null;


    static public void showDialog(@NotNull final Context ctx, String msg) {
        dismissDialog();
        if (currentDialog == null) {
            // ctx is cast to Activity, so any other Context type throws ClassCastException here.
            currentDialog = DialogFactory.showProgressDialog((Activity) ctx, msg).create();
            currentDialog.setCancelable(true);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.show();
        }
    }

    /**
     * 不让dialog响应用户back 事件
     */
    public void disableCancelable() {
        if (currentDialog != null) {
            currentDialog.setCancelable(false);
        }
    }

    static public void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
}
