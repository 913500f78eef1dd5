/*
 * Builds an untitled update dialog from a layout with a title, content, version text, cancel and
 * confirm buttons and an optional "no more" checkbox. The constructor inflates the layout and
 * looks up the views, so all setters are usable right after construction. Both buttons dismiss the
 * dialog until a caller replaces their listeners. Text setters return the dialog so they can be
 * chained before show(). The back key does not close the dialog, so only the buttons (or an
 * outside touch, when enabled) dismiss it.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;

public class BmUpdateGoogleDialog extends Dialog {
    public TextView tv_title;

    public TextView tv_content;

    public TextView tv_cancel;

    public TextView tv_confirm;

    public CheckBox cb_nomore;

    public TextView tv_version;

    public View contentView;
    public Context mContext;
    public boolean canceledOnTouchOutside;


    /**
     * Both factories always pass true for canceledOnTouchOutside, so dialogs made here close on a
     * touch outside the window.
     */
    public static BmUpdateGoogleDialog createNewDialog(Context context) {
        return new BmUpdateGoogleDialog(context, true);
    }

    public static BmUpdateGoogleDialog createNewDialog(Context context, boolean isShowNoMore) {
        return new BmUpdateGoogleDialog(context, true, isShowNoMore);
    }

    /**
     * Shows the checkbox by default by passing isShowNoMore as true.
     */
    public BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside) {
        this(context, canceledOnTouchOutside, true);

    }

    public BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside, boolean isShowNoMore) {
        super(context);
        mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.google_update_dialog, null);
        setContentView(contentView);

        // Runs after setContentView so findViewById can find the inflated views; the checkbox must
        // exist before it is hidden below.
        initView();
        if (!isShowNoMore) {
            cb_nomore.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        cb_nomore = (CheckBox) findViewById(R.id.cb_nomore);
        tv_version = (TextView) findViewById(R.id.tv_version);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Default handlers only dismiss; setCancelListener and setConfirmListener replace them,
        // after which the caller's listener must dismiss itself if needed.
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> dismiss());
    }

    /**
     * Reads the checkbox state even when the checkbox was hidden, in which case it keeps its
     * layout default.
     */
    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    /**
     * A null argument leaves the current text untouched and still returns the dialog, keeping
     * chained calls valid; the other nullable setters follow the same rule.
     */
    public BmUpdateGoogleDialog setContent(CharSequence content) {
        if (null == content) {
            return this;
        }
        tv_content.setText(content);
        return this;
    }

    public BmUpdateGoogleDialog setCancel(String content) {
        if (null == content) {
            return this;
        }
        tv_cancel.setText(content);
        return this;
    }

    /**
     * A null listener is ignored, so the default dismiss handler stays in place.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (null != listener) {
            tv_cancel.setOnClickListener(listener);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (null != listener) {
            tv_confirm.setOnClickListener(listener);
        }
    }

    public BmUpdateGoogleDialog setConfirm(String content) {
        if (null == content) {
            return this;
        }
        tv_confirm.setText(content);
        return this;
    }

    public OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnViewClick(BmUpdateGoogleDialog dialog, int id);
    }

    public BmUpdateGoogleDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BmUpdateGoogleDialog setTitleText(String text) {
        if (null == text) {
            return this;
        }
        tv_title.setText(text);
        return this;
    }

    /**
     * Takes a string resource id, so there is no null check; an invalid id fails inside setText.
     */
    public BmUpdateGoogleDialog setTitleText(int text) {
        tv_title.setText(text);
        return this;
    }

    public BmUpdateGoogleDialog setCancel(int content) {
        tv_cancel.setText(content);
        return this;
    }

    public BmUpdateGoogleDialog setCancel(SpannableStringBuilder content) {
        if (null == content) {
            return this;
        }
        tv_cancel.setText(content);
        return this;
    }

    public BmUpdateGoogleDialog setConfirm(SpannableStringBuilder content) {
        if (null == content) {
            return this;
        }
        tv_confirm.setText(content);
        return this;
    }

    public BmUpdateGoogleDialog setVersionText(String version) {
        // findViewById returns null when the layout has no view with this id, so the call is then
        // skipped.
        if (tv_version == null) {
            return this;
        }
        tv_version.setText(version);
        return this;
    }

    public BmUpdateGoogleDialog setConfirm(int content) {
        tv_confirm.setText(content);
        return this;

    }

    /**
     * Unlike the CharSequence overload, this enables clickable spans in the content:
     * LinkMovementMethod routes taps to them, and the transparent highlight hides the colored
     * flash on a tapped link.
     */
    public BmUpdateGoogleDialog setContent(SpannableStringBuilder content) {
        if (null == content) {
            return this;
        }

        tv_content.setText(content);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BmUpdateGoogleDialog setContent(int resId) {
        tv_content.setText(resId);
        return this;
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
        // Requests a fresh layout pass so text set after construction is measured before the
        // window appears.
        contentView.requestLayout();

        super.show();
    }
}
