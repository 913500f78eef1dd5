/*
 * A TextView that draws a 2-pixel line along its bottom edge whenever it has text. When it has a
 * left compound drawable, it also shifts its drawing so the drawable, padding and text sit
 * centered as one block. The buttomShowHide flag only switches the line color between light gray
 * and white. It does not stop the line from being drawn.
 */
package com.torvenix.basecommonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

    /**
     * 是否显示底部边框
     */
    private boolean buttomShowHide = true;

    /**
     * Distance of the line above the bottom edge, in pixels. The line thickness is set separately
     * to 2.
     */
    private int sroke_width = 2;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Moves the drawing by half the free width. For example, a width of 300 with text
                // 100, drawable 40 and padding 10 gives a body of 150 and a shift of 75. The line
                // drawn next is shifted by the same amount.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        /**
         * 下隔线
         */
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#eeeeee"));
        paint.setStrokeWidth(2);
        if (!TextUtils.isEmpty(getText())) {
            if (buttomShowHide) {
                canvas.drawLine(0, getHeight() - sroke_width, getWidth(), getHeight() - sroke_width, paint);
            }else {
                paint.setColor(Color.WHITE);
                canvas.drawLine(0, getHeight() - sroke_width, getWidth(), getHeight() - sroke_width, paint);
            }

        }
        // Called last so the text and drawables are drawn over the line.
        super.onDraw(canvas);
    }

    /**
     * 显示或隐藏下面边框
     */
    public void setButtomShowHide(boolean buttomShowHide) {
        this.buttomShowHide = buttomShowHide;
        invalidate();
    }
}
