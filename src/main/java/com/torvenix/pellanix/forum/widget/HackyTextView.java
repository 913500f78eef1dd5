package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text run of a post or reply (RichContent): selectable text with links, inside a scrolling
 * list. A touch that the selection or link handling fails on (the text changed under it) is
 * dropped instead of ending the screen.
 */
public class HackyTextView extends TextView {

    public HackyTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }
}
