package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title of a pinned or featured post in the forum's lists, shown beside its 置顶 and 精华 marks;
 * the lists set its text and visibility.
 */
public class MixtureTextView extends AppCompatTextView {
    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
