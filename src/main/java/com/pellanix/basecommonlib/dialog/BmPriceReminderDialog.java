/*
 * Shows a title-less dialog with a title, HTML content, an editable input, an alert line and
 * cancel/confirm buttons. It is built through two static factories and filled by chained setters
 * that each ignore null and return the dialog. Either button first reports MIDDLE_VIEW (cancel) or
 * RIGHT_VIEW (confirm) to the listener set with setOnClickListener and then dismisses, so the
 * listener can still read getEtInputText while handling the click.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pellanix.basecommonlib.R;

public class BmPriceReminderDialog extends Dialog {
    /**
     * These are the ids passed to OnViewClick: MIDDLE_VIEW for the cancel button, RIGHT_VIEW for
     * confirm.
     */
    public static final int MIDDLE_VIEW = 2;
    public static final int RIGHT_VIEW = 3;
    OnDialogClickListener listener;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvMessageAlert;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private AppCompatEditText mEtInput;
    private boolean canceledOnTouchOutside;


    public static BmPriceReminderDialog createNewDialog(Context context, boolean canceledOnTouchOutside) {
        return new BmPriceReminderDialog(context,canceledOnTouchOutside);
    }

    /**
     * Defaults to closing when the user touches outside the dialog.
     */
    public static BmPriceReminderDialog createNewDialog(Context context) {
        return new BmPriceReminderDialog(context,true);
    }

    private BmPriceReminderDialog(Context context,boolean canceledOnTouchOutside) {
        super(context);
        // Stored before initView, which applies it through setCanceledOnTouchOutside.
        this.canceledOnTouchOutside=canceledOnTouchOutside;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(View.inflate(context, R.layout.dialog_price_reminder, null));
        initView();
        setListener();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mEtInput = findViewById(R.id.et_input);
        mTvMessageAlert = findViewById(R.id.tv_message_alert);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public BmPriceReminderDialog setTitleText(String title) {
        if (title == null)return this;
        mTvTitle.setText(title);
        return this;
    }

    public BmPriceReminderDialog setContentHtml(CharSequence content) {
        if (content == null)return this;
        // The content is turned into a plain String before parsing, so spans on a styled
        // CharSequence are dropped and only HTML tags in the text format it. For example,
        // "<b>9.9</b>" shows in bold.
        mTvContent.setText(Html.fromHtml(String.valueOf(content)));
        return this;
    }

    public BmPriceReminderDialog setEtInputText(String input) {
        if (input == null)return this;
        mEtInput.setText(input);
        mEtInput.setSelection(mEtInput.getText().toString().length());//将光标移至文字末尾
        return this;
    }

    public BmPriceReminderDialog setMessageAlert(String message) {
        if (message == null)return this;
        mTvMessageAlert.setText(message);
        return this;
    }

    /**
     * Returns the current input, or an empty string when the field holds no Editable.
     */
    public String getEtInputText() {
        if (mEtInput.getText() != null) {
            return mEtInput.getText().toString();
        }
        return "";
    }

    private void setListener() {
        mTvCancel.setOnClickListener(view -> {//取消
            // The listener is optional; without one the button only dismisses.
            if (listener != null) {
                listener.OnViewClick(BmPriceReminderDialog.this, MIDDLE_VIEW);
            }
            dismiss();
        });

        mTvConfirm.setOnClickListener(view -> {//确定
            if (listener != null) {
                listener.OnViewClick(BmPriceReminderDialog.this, RIGHT_VIEW);
            }
            dismiss();
        });
    }

    public BmPriceReminderDialog setOnClickListener(OnDialogClickListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        /**
         * 弹出对话框的点击事件，请根据viewId的值判断事件
         *
         * @param dialog 通知对话框
         * @param viewId [MIDDLE_VIEW 中间按钮]
         *               [RIGHT_VIEW 右边按钮]
         */
        void OnViewClick(BmPriceReminderDialog dialog, int viewId);


    }

}
