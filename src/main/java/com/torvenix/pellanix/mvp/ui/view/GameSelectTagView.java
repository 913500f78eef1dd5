package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chosen tag on the add-tags page: the tag's name and a close mark that takes it out again.
 */
public class GameSelectTagView extends LinearLayout {

    private final TextView tvGameTag;
    private final TextView ivGameTag;

    public GameSelectTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_shape_bg_color_theme_r2);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(2 * padding, padding, padding, padding);
        tvGameTag = new TextView(context);
        tvGameTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvGameTag.setTextColor(Color.WHITE);
        tvGameTag.setSingleLine();
        addView(tvGameTag);
        ivGameTag = new TextView(context);
        ivGameTag.setText("×");
        ivGameTag.setTextColor(Color.WHITE);
        ivGameTag.setPadding(padding, 0, 0, 0);
        addView(ivGameTag);
    }

    public void setText(CharSequence text) {
        tvGameTag.setText(text);
    }

    public void setOnCloseListener(OnClickListener listener) {
        ivGameTag.setOnClickListener(listener);
    }
}
