/*
 * Gives dialogs a loading overlay that they own. Each showLoading variant replaces the current
 * LoadingDialog with a new one, and dismiss closes the overlay together with the dialog itself.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavan.lib.leto.widget.LoadingDialog;

@Keep
public class BaseDialog extends Dialog {

    /**
     * The current overlay, or null. dismiss clears it, but dismissLoading leaves it set.
     */
    LoadingDialog loadingDialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


    /**
     * Every showLoading variant first closes an overlay already showing, then makes a new
     * LoadingDialog and stores it in the field.
     */
    @Keep
    public void showLoading() {
        if (getContext() != null) {
            dismissLoading();
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show("");
        }
    }

    @Keep
    public void showLoading(Boolean cancelable, String msg) {
        if (getContext() != null) {
            dismissLoading();
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);

            loadingDialog.show(msg);
        }
    }

    @Keep
    public void showLoading(Boolean cancelable) {
        if (getContext() != null) {
            dismissLoading();
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show("");
        }
    }

    @Keep
    public void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) return;
        loadingDialog.dismiss();
    }

}
