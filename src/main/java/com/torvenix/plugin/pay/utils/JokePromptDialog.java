/*
 * Builds a reusable prompt dialog with a message and up to two buttons; its layout, style and view
 * ids are looked up by name through ResourceUtils. The constructor inflates the layout, binds the
 * views and hides every part. Each setter then shows its part only when given non-empty text. A
 * typical call chains with(context), setContent, the button setters and setOnclick, then show().
 * Clicks go to the listener together with the dialog, and neither button dismisses it, so the
 * listener must.
 */
package com.torvenix.plugin.pay.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * <p>
 * Dialog: 公用提示框
 *
 */
public class JokePromptDialog extends Dialog {

    public TextView contentView;

    public Button cancelButton;

    public Button okButton;

    public View rightContainer;

    public View leftContainer;

    public OnClickListener listener;

    public JokePromptDialog(Context context) {
        this(context, ResourceUtils.getStyleId("JokeDialog"));
    }

    public JokePromptDialog(Context context, int theme) {
        super(context, theme);
        // The back key and outside touches cannot close the dialog, so if no button text is set
        // the user cannot dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(ResourceUtils.getLayoutId("joke_prompt_dialog"));
        // bindViews must follow setContentView or findViewById finds nothing, and setupListeners
        // must follow bindViews because it uses the bound fields.
        bindViews();
        setupListeners();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(ResourceUtils.getIdId("prompt_content_tv"));
        cancelButton = (Button) findViewById(ResourceUtils.getIdId("prompt_cancel"));
        okButton = (Button) findViewById(ResourceUtils.getIdId("prompt_ok_bt"));
        rightContainer = findViewById(ResourceUtils.getIdId("prompt_view"));
        leftContainer = findViewById(ResourceUtils.getIdId("prompt_view1"));
    }

    private void setupListeners() {
        contentView.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        leftContainer.setVisibility(View.GONE);
        // listener is read at click time, so setOnclick may be called after show; with no listener
        // set, clicks do nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLiftClick(JokePromptDialog.this, v);
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(JokePromptDialog.this, v);
                }
            }
        });
    }

    /**
     * Returns null for a null context, so chaining on the result would throw.
     */
    public static JokePromptDialog with(Context context) {
        if (context != null) {
            return new JokePromptDialog(context);
        }
        return null;
    }

    public JokePromptDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        return this;
    }

    public JokePromptDialog setLeftButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.VISIBLE);
            leftContainer.setVisibility(View.VISIBLE);
            cancelButton.setText(text);
        }
        return this;
    }

    public JokePromptDialog setRightButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            okButton.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.VISIBLE);
            okButton.setText(text);
        }
        return this;
    }

    public JokePromptDialog setOnclick(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickListener {
        public void onLiftClick(JokePromptDialog prompt, View v);

        public void onRightClick(JokePromptDialog prompt, View v);
    }

}
