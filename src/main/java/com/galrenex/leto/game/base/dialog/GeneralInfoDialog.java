/*
 * Builds a frameless dialog from a layout with a title, a message and two text buttons, the left
 * one hidden unless requested. The left button, the right button and the back key all report to
 * one optional DialogInterface.OnClickListener as BUTTON_NEGATIVE or BUTTON_POSITIVE. The button
 * clicks then dismiss the dialog, and the back key is passed on to Dialog. The setters change
 * texts in place, or replace a button's click handler entirely. The window width follows the
 * device width less a fixed side margin.
 */
package com.galrenex.leto.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 通用dialog，左右两个按钮
 * 用于no frame的情形
 */
@Keep
public class GeneralInfoDialog extends Dialog
{
    public TextView      _titleLabel;
    public TextView      _msgLabel;
    public TextView      _cancelButton;
    public TextView      _okButton;
    /**
     * May be null; shared by both buttons and by onBackPressed.
     */
    public DialogInterface.OnClickListener _listener;

    public GeneralInfoDialog(@NonNull Context context)
    {
        // Defaults: empty texts, no cancel button and no listener.
        this(context, "", "", false, null);
    }

    public GeneralInfoDialog(@NonNull Context context, String title, String msg)
    {
        this(context, title, msg, false, null);
    }

    public GeneralInfoDialog(@NonNull Context context, String title, String msg, boolean addCancel)
    {
        this(context, title, msg, addCancel, null);
    }

    public GeneralInfoDialog(@NonNull Context context, String title, String msg, boolean addCancel, DialogInterface.OnClickListener listener)
    {
        // The theme is looked up by name through MResource and passed as the Dialog theme id.
        super(context, MResource.getIdByName(context, "R.style.Leto_Dialog_NoFrame"));

        // 设置dialog展示view
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.leto_general_info_dialog, null); // view对应的是leto_general_info_dialog.xml
        this._listener = listener;

        _titleLabel = dialogView.findViewById(R.id.leto_title);
        _msgLabel = dialogView.findViewById(R.id.leto_msg);
        _cancelButton = dialogView.findViewById(R.id.leto_cancel);
        _okButton = dialogView.findViewById(R.id.leto_ok);

        _titleLabel.setText(title);
        _msgLabel.setText(msg);

        // Hidden only here; setNegativeText makes it visible again.
        if (!addCancel) {
            _cancelButton.setVisibility(View.GONE);
        }

        // 左侧按钮点击事件
        _cancelButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(_listener != null) {
                    _listener.onClick(GeneralInfoDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                // 点击之后就取消dialog
                GeneralInfoDialog.this.dismiss();

                return true;
            }
        });

        // 右侧按钮点击事件
        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(_listener != null) {
                    _listener.onClick(GeneralInfoDialog.this, DialogInterface.BUTTON_POSITIVE);

                }
                GeneralInfoDialog.this.dismiss();

                return true;
            }
        });
        setContentView(dialogView); // 设置需要展示的dialog视图

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Subtracts a 27dp margin on each side: if dip2px gives 54 px on a 1080 px wide device,
        // the width is 1080 - 108 = 972. The attributes object is changed in place.
        params.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 27f) * 2;
    }

    /**
     * The listener hears BUTTON_NEGATIVE before Dialog's own back handling, which cancels the
     * dialog when it is cancelable.
     */
    @Override
    public void onBackPressed()
    {
        if(this._listener != null) {
            this._listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }

        super.onBackPressed();
    }

    /**
     * Takes a String, so String calls land here and change the layout's title label instead of the
     * window title.
     */
    public void setTitle(String title)
    {
        this._titleLabel.setText(title);
    }

    public void setMessage(String message)
    {
        this._msgLabel.setText(message);
    }

    public void setPositiveText(String text)
    {
        this._okButton.setText(text);
        this._okButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the guarded handler, so this button no longer notifies _listener or dismisses the
     * dialog.
     */
    public void setPositiveListener(View.OnClickListener listener)
    {
        this._okButton.setOnClickListener(listener);
    }

    public void setNegativeText(String text)
    {
        this._cancelButton.setText(text);
        this._cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Like setPositiveListener, this drops the _listener call and the automatic dismiss for the
     * left button.
     */
    public void setNegativeListener(View.OnClickListener listener)
    {
        this._cancelButton.setOnClickListener(listener);
    }

    public void setOkButtonText(String text)
    {
        // _okButton is declared as a TextView and Button extends TextView, so both branches call
        // setText; a null field matches neither and nothing happens.
        if(this._okButton instanceof Button) {
            ((Button)this._okButton).setText(text);
        } else if(this._okButton instanceof TextView) {
            ((TextView)this._okButton).setText(text);
        }
    }
}
