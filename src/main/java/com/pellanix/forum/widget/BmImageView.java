package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A toggle icon (collect, like): its selected state shows whether the action is on.
 */
public class BmImageView extends AppCompatImageView {

    public BmImageView(Context context) {
        super(context);
    }

    public BmImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(boolean select) {
        setSelected(select);
        setAlpha(select ? 1f : 0.5f);
    }
}
