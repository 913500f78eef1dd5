package com.pellanix.forum.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * The links in a text run of a post or reply: the run's markup becomes the view's text, its
 * links tappable.
 */
public final class ForumUrlSpan {
    private ForumUrlSpan() {
    }

    public static void applyUrlSpans(Context context, TextView textView, String text) {
        textView.setText(Html.fromHtml(text == null ? "" : text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
