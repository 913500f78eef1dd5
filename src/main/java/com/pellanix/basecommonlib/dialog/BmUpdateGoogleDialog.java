/*
 * Shows an update prompt from the dialog_google_update layout, with title, content, version text,
 * cancel and confirm buttons and an optional checkbox. Callers get an instance from
 * createNewDialog, chain the text setters, then call show, which asks for a fresh layout before
 * displaying. Both buttons only dismiss until setConfireListener or setCancelListener replaces
 * their handlers. The back key is ignored, so the buttons and a touch outside are the ways to
 * close it.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class BmUpdateGoogleDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View contentView;
    private Context mContext;
    private CheckBox cb_nomore;
    private TextView tv_version;
    private boolean canceledOnTouchOutside;

    public static BmUpdateGoogleDialog createNewDialog(Context activity) {
        return new BmUpdateGoogleDialog(activity, true);
    }

    /**
     * Touch-outside cancelling is always on here, and isShowCb false hides the checkbox; the
     * one-argument factory keeps the checkbox shown.
     */
    public static BmUpdateGoogleDialog createNewDialog(Context activity, boolean isShowCb) {
        return new BmUpdateGoogleDialog(activity, true, isShowCb);
    }

    private BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside) {
        this(context, canceledOnTouchOutside, true);
    }

    /**
     * The order matters: the title feature must be requested before setContentView, and initView
     * must run after it so findViewById can find the inflated views, including cb_nomore used
     * below.
     */
    private BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside, boolean isShowCb) {
        super(context);
        this.mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        contentView = View.inflate(context, R.layout.dialog_google_update, null);
        setContentView(contentView);
        initView();
        // GONE removes the checkbox from the layout, but isChecked still reads its state.
        if (!isShowCb) {
            cb_nomore.setVisibility(View.GONE);
        }

    }

    private void initView() {
        tv_title =  findViewById(R.id.tv_title);

        tv_content =  findViewById(R.id.tv_content);
        tv_cancel =  findViewById(R.id.tv_cancel);
        tv_confirm =  findViewById(R.id.tv_confirm);
        cb_nomore =  findViewById(R.id.cb_nomore);
        tv_version =  findViewById(R.id.tv_version);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // These are default handlers; the listener setters below replace them rather than add to
        // them.
        tv_cancel.setOnClickListener(v -> dismiss());

        tv_confirm.setOnClickListener(v -> dismiss());
    }


    public BmUpdateGoogleDialog setTitleText(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_title.setText(stringBuilder);
        return this;
    }

    public BmUpdateGoogleDialog setVersionText(String stringBuilder) {
        if (tv_version == null) return this;
        tv_version.setText(stringBuilder);
        return this;
    }

    /**
     * Replaces the default dismiss handler, so a listener that should close the dialog must call
     * dismiss itself; null keeps the current handler.
     */
    public void setConfireListener(View.OnClickListener stringBuilder) {
        if (stringBuilder != null) {
            tv_confirm.setOnClickListener(stringBuilder);
        }
    }

    public void setCancelListener(View.OnClickListener stringBuilder) {
        if (stringBuilder != null) {
            tv_cancel.setOnClickListener(stringBuilder);
        }
    }

    public BmUpdateGoogleDialog setTitleText(int stringBuilder) {
        tv_title.setText(stringBuilder);
        return this;
    }

    public BmUpdateGoogleDialog setCancel(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_cancel.setText(stringBuilder);

        return this;
    }

    public BmUpdateGoogleDialog setCancel(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_cancel.setText(stringBuilder);

        return this;
    }


    public BmUpdateGoogleDialog setCancel(int stringBuilder) {
        tv_cancel.setText(stringBuilder);

        return this;
    }


    public BmUpdateGoogleDialog setConfirm(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_confirm.setText(stringBuilder);

        return this;
    }

    public BmUpdateGoogleDialog setConfirm(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_confirm.setText(stringBuilder);

        return this;
    }

    public BmUpdateGoogleDialog setConfirm(int stringBuilder) {
        tv_confirm.setText(stringBuilder);
        return this;
    }


    /**
     * Java picks the SpannableStringBuilder overload only when the argument's static type is
     * SpannableStringBuilder; spanned text typed as CharSequence lands here, and its links are not
     * clickable.
     */
    public BmUpdateGoogleDialog setContent(CharSequence stringBuilder) {
        if (stringBuilder == null) return this;
        tv_content.setText(stringBuilder);
        return this;
    }


    public BmUpdateGoogleDialog setContent(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_content.setText(stringBuilder);
        // LinkMovementMethod makes ClickableSpan ranges react to taps, and the transparent
        // highlight hides the tint drawn over the tapped span.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BmUpdateGoogleDialog setContent(int stringBuilder) {
        tv_content.setText(stringBuilder);
        return this;
    }


    /**
     * checkBox是否 checked
     */
    public boolean isChecked() {
        return cb_nomore.isChecked();
    }


    /**
     * The empty body means the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(BmUpdateGoogleDialog dialog, int flag);
    }

    public BmUpdateGoogleDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // Asks for a new layout pass so text set after construction is measured before the dialog
        // appears.
        contentView.requestLayout();
        super.show();
    }


}
