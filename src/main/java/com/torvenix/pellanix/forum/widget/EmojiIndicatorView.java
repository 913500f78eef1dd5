package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** The dots under the emoji pages: one a page, the current one dark. */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void createDots(int count) {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            paint(dot, i == 0);
        }
    }

    public void updateSelected(int lastPosition, int position) {
        if (lastPosition < getChildCount()) {
            paint(getChildAt(lastPosition), false);
        }
        if (position < getChildCount()) {
            paint(getChildAt(position), true);
        }
    }

    private static void paint(View dot, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(selected ? Color.parseColor("#666666") : Color.parseColor("#CCCCCC"));
        dot.setBackground(shape);
    }
}
