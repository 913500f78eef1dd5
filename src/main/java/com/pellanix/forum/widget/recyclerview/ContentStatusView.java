package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellanix.forum.widget.recyclerview.status.PageStatusView;

/**
 * The forum pages' status panel over their content: a spinner while loading, the failure message
 * (a tap retries), or the empty message.
 */
public class ContentStatusView extends PageStatusView {
    private LinearLayout content;
    private ProgressBar progress;
    private TextView failed;
    private TextView empty;

    public ContentStatusView(Context context) {
        super(context);
    }

    public ContentStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getContentView() {
        // Called from the super constructor, before this class's fields are initialised.
        if (content == null) {
            content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            progress = new ProgressBar(getContext());
            failed = new TextView(getContext());
            empty = new TextView(getContext());
            content.addView(progress);
            content.addView(failed);
            content.addView(empty);
        }
        return content;
    }

    @Override
    public void setupContent() {
        switchState(false, false, false);
    }

    @Override
    public void setFailedMsg(String msg) {
        failed.setText(msg);
    }

    @Override
    public void setOnFailedClickListener(View.OnClickListener listener) {
        failed.setOnClickListener(listener);
    }

    @Override
    public void setEmptyMessage(String title, String message) {
        empty.setText(message == null ? title : title + "\n" + message);
    }

    @Override
    public boolean isContentVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void switchState(boolean loading, boolean failedState, boolean emptyState) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        failed.setVisibility(failedState ? VISIBLE : GONE);
        empty.setVisibility(emptyState ? VISIBLE : GONE);
    }
}
