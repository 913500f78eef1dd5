/*
 * Shows a red-packet style dialog whose layout comes from the caller, with text setters for title,
 * message, top and bottom tags, a middle label and a bottom line. Tapping OK plays the frame
 * animation in the OK background for 1.8 seconds. A posted runnable then resets the animation,
 * reports BUTTON_POSITIVE (-1) and dismisses. The close icon reports BUTTON_NEGATIVE (-2) at once.
 * The setters check for null, so a layout may leave out the text views. The OK button, OK
 * background and close icon must exist.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * The setters write into views of the inflated layout, not into the window title.
 */
@Keep
public class RedPackDialog extends Dialog {

    private TextView _titleLabel;
    private TextView _bottomLabel;
    private TextView _messageLabel;
    private TextView _middleLabel;
    private TextView _messageTopLabel;
    private TextView _messageBottomLabel;
    private TextView _okButton;
    private ImageView _btnClose;
    private ImageView _okBgView;

    private DialogInterface.OnClickListener _listener;

    /**
     * Taken from the OK background view. If that background is null, this stays null and tapping
     * OK does nothing.
     */
    AnimationDrawable _animationDrawable;
    /**
     * Bound to the looper of the thread that builds the dialog, so the delayed OK callback runs
     * there.
     */
    public Handler _handler = new Handler();

    public RedPackDialog(@NonNull final Context context, int layoutId, OnClickListener listener) {
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        this._listener = listener;
        this._titleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        this._okButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_okBtn"));
        this._btnClose = view.findViewById(MResource.getIdByName(context, "R.id.leto_iv_close"));
        this._bottomLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_bottomDesc"));
        this._messageLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_message"));
        this._messageTopLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_messageTopTag"));
        this._messageBottomLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_messageBottomTag"));
        this._middleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_middle_label"));

        _okBgView = view.findViewById(MResource.getIdByName(context, "R.id.leto_okbg"));
        // The cast throws ClassCastException in the constructor if the background is a drawable
        // other than an animation.
        _animationDrawable = (AnimationDrawable) _okBgView.getBackground();

        _btnClose.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (_listener != null) {
                    _listener.onClick(RedPackDialog.this, -2);
                }
                dismiss();
                return true;
            }
        });

        // A tap is accepted only while the animation is not running, so extra taps during the 1800
        // ms wait do not queue more callbacks.
        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (_animationDrawable != null && !_animationDrawable.isRunning()) {
                    _animationDrawable.start();

                    // After 1800 ms the animation is stopped if it is still running, and then the
                    // listener gets -1 before dismiss.
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (_animationDrawable.isRunning()) {
                                _animationDrawable.stop();
                            }
                            _animationDrawable.selectDrawable(0);//设置第一帧图片
                            if (_listener != null) {
                                _listener.onClick(RedPackDialog.this, -1);
                            }
                            dismiss();

                        }
                    }, 1800);


                }
                return true;
            }
        });

        setContentView(view);
        // Outside touches do not close it. The back key still cancels the dialog, with no listener
        // call, because onBackPressed is not overridden here.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void hideClose() {
        // INVISIBLE keeps the icon's space, so the layout does not shift.
        this._btnClose.setVisibility(View.INVISIBLE);
    }

    public void setTitleTextSize(float size) {
        if (this._titleLabel != null){
            this._titleLabel.setTextSize(size);
        }
    }

    public void setMiddleLabel(String value){
        if (this._middleLabel != null){
            this._middleLabel.setText(value);
        }
    }

    /**
     * An overload that takes a String. It sets the layout's title label, and null or empty input
     * clears it.
     */
    public void setTitle(String title) {
        if (this._titleLabel != null){
            if(TextUtils.isEmpty(title)) {
                this._titleLabel.setText("");
            } else {
                this._titleLabel.setText(title);
            }
        }
    }

    /**
     * This and the setters below follow the same rule: null or empty text clears the label.
     */
    public void setMessage(String message) {
        if (this._messageLabel != null) {
            if(TextUtils.isEmpty(message)) {
                this._messageLabel.setText("");
            } else {
                this._messageLabel.setText(message);
            }
        }
    }

    public void setMessageTop(String message) {
        if (this._messageTopLabel != null) {
            if(TextUtils.isEmpty(message)) {
                this._messageTopLabel.setText("");
            } else {
                this._messageTopLabel.setText(message);
            }
        }
    }

    public void setMessageBottom(String message) {
        if (this._messageBottomLabel != null) {
            if(TextUtils.isEmpty(message)) {
                this._messageBottomLabel.setText("");
            } else {
                this._messageBottomLabel.setText(message);
            }
        }
    }

    public void setBottomLabel(String message) {
        if (this._bottomLabel != null) {
            if(TextUtils.isEmpty(message)) {
                this._bottomLabel.setText("");
            } else {
                this._bottomLabel.setText(message);
            }
        }
    }

}
