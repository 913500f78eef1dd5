/*
 * Shows the privacy policy prompt from the dialog_privacy_policy layout, with a title, content and
 * two buttons whose text the chained setters fill in. Each button reports its flag to the listener
 * set with setOnClickListener and then dismisses the dialog: MIDDLE_VIEW for cancel and RIGHT_VIEW
 * for confirm. The back key is ignored, so the user must pick a button, or touch outside when that
 * is enabled.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

/**
 * 隐私政策弹框
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * These flags are passed to OnViewClick to tell the two buttons apart.
     */
    public static final int MIDDLE_VIEW = 1;
    public static final int RIGHT_VIEW = 2;


    /**
     * Passing false for canceledOnTouchOutside makes the buttons the only way to close the dialog,
     * since the back key is ignored too.
     */
    public static PrivacyPolicyDialog createNewDialog(Context context, boolean canceledOnTouchOutside) {
        return new PrivacyPolicyDialog(context, canceledOnTouchOutside);
    }
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View contentView;
    private Context mContext;
    private boolean canceledOnTouchOutside;

    public static PrivacyPolicyDialog createNewDialog(Context context) {
        return new PrivacyPolicyDialog(context, true);
    }

    /**
     * The title feature is requested before setContentView; initView then finds the inflated
     * views, and setListener needs them non-null.
     */
    private PrivacyPolicyDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        this.mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        contentView = View.inflate(context, R.layout.dialog_privacy_policy, null);
        setContentView(contentView);
        initView();
        setListener();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    public PrivacyPolicyDialog setTitleText(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_title.setText(stringBuilder);
        return this;
    }

    /**
     * The integer overloads take string resource ids, and an id with no matching resource makes
     * TextView throw Resources.NotFoundException.
     */
    public PrivacyPolicyDialog setTitleText(int stringBuilder) {
        tv_title.setText(stringBuilder);
        return this;
    }

    public PrivacyPolicyDialog setCancel(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_cancel.setText(stringBuilder);

        return this;
    }

    public PrivacyPolicyDialog setCancel(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_cancel.setText(stringBuilder);

        return this;
    }


    public PrivacyPolicyDialog setCancel(int stringBuilder) {
        tv_cancel.setText(stringBuilder);

        return this;
    }


    public PrivacyPolicyDialog setConfirm(String stringBuilder) {
        if (stringBuilder == null) return this;
        tv_confirm.setText(stringBuilder);

        return this;
    }

    public PrivacyPolicyDialog setConfirm(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_confirm.setText(stringBuilder);

        return this;
    }

    public PrivacyPolicyDialog setConfirm(int stringBuilder) {
        tv_confirm.setText(stringBuilder);
        return this;
    }


    /**
     * The same overload rule applies here: only an argument typed as SpannableStringBuilder
     * reaches the link-enabling version below.
     */
    public PrivacyPolicyDialog setContent(CharSequence stringBuilder) {
        if (stringBuilder == null) return this;
        tv_content.setText(stringBuilder);
        return this;
    }


    public PrivacyPolicyDialog setContent(SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null) return this;
        tv_content.setText(stringBuilder);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public PrivacyPolicyDialog setContent(int stringBuilder) {
        tv_content.setText(stringBuilder);
        return this;
    }

    private void setListener() {
        // The listener field is read at click time, so setOnClickListener may be called after
        // construction or after show; the callback runs before dismiss.
        tv_cancel.setOnClickListener(view -> {
            if (null != listener) {
                listener.OnViewClick(PrivacyPolicyDialog.this, MIDDLE_VIEW);
            }
            dismiss();
        });

        tv_confirm.setOnClickListener(view -> {
            if (null != listener) {
                listener.OnViewClick(PrivacyPolicyDialog.this, RIGHT_VIEW);
            }
            dismiss();
        });
    }
    /**
     * The empty body keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(PrivacyPolicyDialog dialog, int flag);
    }

    public PrivacyPolicyDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Requests a fresh layout so texts set after construction are measured before display.
     */
    @Override
    public void show() {
        contentView.requestLayout();
        super.show();
    }


}
