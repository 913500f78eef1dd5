/*
 * Dialog that sets its own content layout, looks up its buttons and text views, and shows msg in
 * the text view. Callers attach click handlers through the getters, because the dialog sets none
 * itself.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;

public class PermissionDialog extends Dialog {

    public Button btnToBind;
    public Button btnCancel;
    public TextView tvToBind;
    public View centerView;
    public LinearLayout plDialogLlt;

    public PermissionDialog(Context context, boolean isBindTel, String msg) {
        super(context);
        setContentView(R.layout.bm_layout_permission_dialog);
        // Must run before setText, because tvToBind is only assigned inside findView.
        findView();
        tvToBind.setText(msg);
    }

    public  void findView() {
        plDialogLlt = findViewById(R.id.pl_dialog_llt);
        plDialogLlt.setBackgroundResource(R.drawable.bm_background_dialog);

        tvToBind = findViewById(R.id.pl_check_bin_tel_tv);
        btnToBind = findViewById(R.id.pl_check_bind_tel_bt);
        btnCancel = findViewById(R.id.pl_check_bind_tel_cancel_bt);
        centerView = findViewById(R.id.pl_check_bin_tel_view);
    }

    /**
     * Returns the button stored as btnToBind. The confirm name and the field name refer to the
     * same view.
     */
    public Button getBtnConfirm() {
        return btnToBind;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

}
