/*
 * Shows a frameless confirmation dialog with a title, a message, an optional icon and an optional
 * cancel button. The style, layout and view ids are resolved by name at runtime. Every button and
 * the back key end in one optional DialogInterface.OnClickListener. OK reports BUTTON_POSITIVE
 * (-1), while cancel, close and back report BUTTON_NEGATIVE (-2). The dialog is dismissed after
 * the OK, cancel or close callback.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;

@Keep
public class GeneralDialog extends Dialog {
    private TextView _msgLabel;
    private ImageView _iconView;
    private Button _cancelButton;
    private Button _okButton;
    /**
     * Can be null. Every path checks it before calling it.
     */
    private DialogInterface.OnClickListener _listener;

    public GeneralDialog(@NonNull Context context, String title, String message, int iconRid) {
        this(context, title, message, iconRid, false, null);
    }

    public GeneralDialog(@NonNull Context context, String title, String message, int iconRid, boolean cancelVisible) {
        this(context, title, message, iconRid, cancelVisible, null);
    }

    public GeneralDialog(@NonNull Context context, String title, String message, int iconRid, boolean cancelVisible, DialogInterface.OnClickListener listener) {
        super(context, MResource.getIdByName(context,"R.style.Leto_Dialog_NoFrame"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"R.layout.leto_general_dialog"), null);

        this._listener = listener;
        TextView titleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        this._msgLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_msg"));
        this._iconView = view.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        this._cancelButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_cancel"));
        this._okButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_ok"));
        ImageView btnClose = view.findViewById(MResource.getIdByName(context, "R.id.leto_close"));

        titleLabel.setText(title);
        this._msgLabel.setText(message);
        // An iconRid of 0 means no icon, and GONE removes the icon's space from the layout.
        if(iconRid == 0) {
            this._iconView.setVisibility(View.GONE);
        } else {
            this._iconView.setImageResource(iconRid);
        }

        // A hidden cancel button still keeps its listener below, but it cannot be tapped.
        if(!cancelVisible) {
            this._cancelButton.setVisibility(View.GONE);
        }

        // The listener runs before dismiss, so it still sees the dialog as showing.
        this._cancelButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(GeneralDialog.this._listener != null) {
                    GeneralDialog.this._listener.onClick(GeneralDialog.this, -2);
                }
                GeneralDialog.this.dismiss();
                return true;
            }
        });

        this._okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(GeneralDialog.this._listener != null) {
                    GeneralDialog.this._listener.onClick(GeneralDialog.this, -1);
                }
                GeneralDialog.this.dismiss();
                return true;
            }
        });

        // The close icon acts the same as cancel and reports -2.
        btnClose.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(GeneralDialog.this._listener != null) {
                    GeneralDialog.this._listener.onClick(GeneralDialog.this, -2);
                }
                GeneralDialog.this.dismiss();
                return true;
            }
        });

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the device width minus 27dp on each side. For example, on a 1080px screen at
        // density 3, 27dp is 81px, which gives 1080 − 162 = 918px.
        lp.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 27) * 2;

    }

    /**
     * Changes only the label. The OK button still reports -1.
     */
    public void setOkButtonText(String text) {
        this._okButton.setText(text);
    }

    @Override
    public void onBackPressed() {
        if(_listener != null) {
            this._listener.onClick(this, -2);
        }
        super.onBackPressed();
    }
}
