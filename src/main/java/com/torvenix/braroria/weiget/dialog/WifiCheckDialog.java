/*
 * A two-button confirm dialog whose hint and button labels come from optional varargs. Each button
 * calls its own callback method and then closes the dialog.
 */
package com.torvenix.braroria.weiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.braroria.R;

import app.dialog2.BaseDialog;

public class WifiCheckDialog extends BaseDialog {

    public Callback callback;
    public TextView content;
    public TextView left;
    public TextView right;

    /**
     * The param order is hint, left label, right label; any entry not given keeps the layout's own
     * text.
     */
    public WifiCheckDialog(Context context, Callback callback, String... param) {
        super(context);
        this.callback = callback;
        View contentView = View.inflate(context, R.layout.gv_dialog_wifi_check, null);
        setContentView(contentView);
        initView(contentView, param);
    }

    private void initView(View contentView, String... param) {
        left = contentView.findViewById(R.id.gv_wifi_check_left);
        right = contentView.findViewById(R.id.gv_wifi_check_right);
        content = contentView.findViewById(R.id.gv_wifi_check_hint);
        // A call with no varargs gives an empty array, so no branch runs; param is null only when
        // a caller passes null explicitly.
        if (param != null ) {
            if (param.length == 1) {
                content.setText(param[0]);
            } else if (param.length == 2) {
                content.setText(param[0]);
                left.setText(param[1]);
            } else if (param.length >= 3) {
                content.setText(param[0]);
                left.setText(param[1]);
                right.setText(param[2]);
            }
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before dismiss, so if the callback throws, the dialog stays open.
                callback.leftClick();
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.rightClick();
                dismiss();
            }
        });
    }

    public interface Callback {
        void leftClick();
        void rightClick();
    }
}
