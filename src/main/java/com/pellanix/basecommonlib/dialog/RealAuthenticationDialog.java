/*
 * Shows the real-name verification prompt from dialog_real_authentication in the BMDialog style,
 * with a title, content text and three buttons. Each button passes its flag to the listener and
 * then dismisses the dialog: LEFT_VIEW for realWeChat, MIDDLE_VIEW for realCardId and RIGHT_VIEW
 * for cancel. The listener is read on each click, so it can be set at any time before a tap.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.R;

/**
 * 实名认证弹框
 */
public class RealAuthenticationDialog extends Dialog {

    public static final int LEFT_VIEW = 1;
    public static final int MIDDLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;


    private Context mContext;
    private TextView tvRealTitle;
    private TextView tvRealContent;
    private Button realWeChat;
    private Button realCardId;
    private Button cancel;

    public static RealAuthenticationDialog createNewDialog(Context context) {
        return new RealAuthenticationDialog(context);
    }

    /**
     * initView runs in the constructor, so the views exist before any setter is called.
     */
    public RealAuthenticationDialog(@NonNull Context context) {
        super(context, R.style.BMDialog);
        this.mContext = context;
        initView();
    }


    public void initView() {
        // This must come before setContentView, because requesting a window feature after content
        // is added throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(mContext, R.layout.dialog_real_authentication, null);
        this.setContentView(contentView);
        tvRealTitle =  findViewById(R.id.tv_real_title);
        tvRealContent =  findViewById(R.id.tv_real_content);
        realWeChat =  findViewById(R.id.btu_real_weChat);
        realCardId =  findViewById(R.id.btn_real_cardId);
        cancel = findViewById(R.id.btn_cancel);
        setListener();
    }

    public RealAuthenticationDialog setTvRealTitle(String content) {
        tvRealTitle.setText(content);
        return this;
    }

    public RealAuthenticationDialog setTvRealContent(String content) {
        tvRealContent.setText(content);
        return this;
    }

    /**
     * Every button calls the listener before dismiss, so the callback runs while the dialog is
     * still showing.
     */
    private void setListener() {
        realWeChat.setOnClickListener(v -> {
            if (null != listener) {
                listener.OnViewClick(RealAuthenticationDialog.this, LEFT_VIEW);
            }
            dismiss();
        });

        realCardId.setOnClickListener(v -> {
            if (null != listener) {
                listener.OnViewClick(RealAuthenticationDialog.this, MIDDLE_VIEW);
            }
            dismiss();
        });

        cancel.setOnClickListener(v -> {
            if (null != listener) {
                listener.OnViewClick(RealAuthenticationDialog.this, RIGHT_VIEW);
            }
            dismiss();
        });

    }


    OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(RealAuthenticationDialog dialog, int flag);
    }

    public RealAuthenticationDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }


}
