/*
 * Shows a title-less dialog on a transparent window with a title, a message and a
 * Base64ProgressButton for an accelerator download. Callers configure it through chained setters,
 * then drive progress by sending messages to the Handler from getHandler. Each message updates the
 * button and the stored status and progress, and may swap the message between two fixed texts. The
 * close icon dismisses and shows a toast unless setCloseListener has replaced that listener.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.widget.Base64ProgressButton;

import app.util.ToastUtils;

public class AcceleratorDialog extends Dialog {

    public Context mContext;
    public TextView tv_title;
    public TextView tv_content;
    public ImageView iv_dialog_close;
    public Base64ProgressButton accelerator_down;

    public View contentView;

    /**
     * Last values received by the handler; both are 0 before the first message, and progress is
     * reused by status-only messages.
     */
    public int status;
    public int progress;


    public static int REFRESH_STATUS_PROGRESS = 1;
    public static int REFRESH_STATUS = 2;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // REFRESH_STATUS_PROGRESS carries the status in arg1 and the progress in arg2;
            // REFRESH_STATUS carries only the status in arg1.
            if (msg.what == REFRESH_STATUS_PROGRESS) {
                setDownContent(msg.arg1,msg.arg2);
            } else if (msg.what == REFRESH_STATUS) {
                setDownContent(msg.arg1);
            }
        }
    };

    private void resetTvContent(int status){
        if (tv_content != null) {
            // Compares the text currently shown: the first fixed message switches to the second
            // only when status is 4, and while the second is shown any status switches it back;
            // any other text is left alone.
            if ("加速器下载中...".equals(tv_content.getText().toString()) && 4 == status) {
                tv_content.setText("加速器已暂停下载，您可选择继续");
            } else if ("加速器已暂停下载，您可选择继续".equals(tv_content.getText().toString())) {
                tv_content.setText("加速器下载中...");
            }
        }
    }

    private void setDownContent(int status,int progress){
        this.status = status;
        this.progress = progress;
        accelerator_down.updateStatus(status,progress);
        resetTvContent(status);
    }

    private void setDownContent(int download_status) {
        this.status = download_status;
        // Keeps the previously stored progress, so the button is redrawn with the new status but
        // the old progress value.
        accelerator_down.updateStatus(status,progress);
        resetTvContent(status);
    }

    public AcceleratorDialog(Context context){
        super(context);
        mContext = context;
        // requestWindowFeature must run before setContentView, which is why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        contentView = View.inflate(context, R.layout.accelerator_dialog,null);
        setContentView(contentView);
        // initView must follow setContentView, because findViewById searches the content view set
        // there.
        initView();
    }

    public static AcceleratorDialog createNewDialog(Context context){
        return new AcceleratorDialog(context);
    }

    private void initView(){
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_dialog_close = findViewById(R.id.iv_dialog_close);
        accelerator_down = findViewById(R.id.accelerator_down);
        // Default close behaviour; setCloseListener replaces it, since a view holds only one click
        // listener.
        iv_dialog_close.setOnClickListener(v -> {
            dismiss();
            ToastUtils.show(getContext(),"已为您在后台继续下载中");
        });
        setCanceledOnTouchOutside(false);
    }

    //设置标题
    public AcceleratorDialog setTitleText(String s){
        // A null title is ignored and the current title stays.
        if(s == null){
            return this;
        }
        tv_title.setText(s);
        return this;
    }

    public AcceleratorDialog setTitleText(int stringRes){
        tv_title.setText(stringRes);
        return this;
    }

    public AcceleratorDialog setContent(CharSequence content){
        if(content == null) return this;
        tv_content.setText(content);
        return this;
    }

    /**
     * Chosen at compile time only when the argument's static type is SpannableStringBuilder; other
     * CharSequence values go to the overload above and get no link handling.
     */
    public AcceleratorDialog setContent(SpannableStringBuilder span){
        if(span == null) return this;
        tv_content.setText(span);
        // A transparent highlight stops a tapped link from showing a coloured background.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        // 此行务必要写,否则文案中的超链接无法点击
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }

    public AcceleratorDialog setContent(int stringRes){
        tv_content.setText(stringRes);
        return this;
    }

    public AcceleratorDialog setOnClickListener(View.OnClickListener listener){
        // A null listener leaves the button's existing listener in place.
        if(listener != null)
            accelerator_down.setOnClickListener(listener);
        return this;
    }

    public void setCloseListener(View.OnClickListener listener){
        iv_dialog_close.setOnClickListener(listener);
    }


    public Base64ProgressButton getBase64Down() {
        return accelerator_down;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void show() {
        // Asks for a fresh layout pass on the content before the window is shown.
        contentView.requestLayout();
        super.show();
    }
 }
