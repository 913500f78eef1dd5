/*
 * Keeps at most one progress dialog in a static field: exitDialog closes any current one before
 * showing a new one, and onDismiss closes and clears it.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * 消息对话框管理类
 */
public class DialogUtils {

    private static Dialog mProgressDialog = null;

    public static void onDismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public static void exitDialog(Context context, String message) {
        onDismiss();
        if (mProgressDialog == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            mProgressDialog = BMDialogUtils.createProgressDialog((Activity) context, message).create();
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }
    public static void setCancelable() {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(false);
        }
    }

}
