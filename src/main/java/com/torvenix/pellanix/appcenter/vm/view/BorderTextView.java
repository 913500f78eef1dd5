/*
 * Draws a text view with a horizontal line near its bottom edge and, when a left compound drawable
 * is set, shifts the content so the drawable and text sit centered together. onDraw moves the
 * canvas, draws the line, then lets TextView paint the text over it. setButtomShowHide chooses
 * between the light line and a white one and redraws.
 */
package com.torvenix.pellanix.appcenter.vm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

    public boolean bottomLineVisible = true;

    /**
     * Pixels above the bottom edge where the line is drawn; with the default 2 and a view 100
     * pixels high the line sits at y = 98.
     */
    public int bottomOffset = 2;//线距离底边的距离

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                // The shift is half the space left beside the content: width 300, text 100,
                // drawable 40 and padding 10 give a body of 150 and a shift of 75 pixels.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                //drawableWidth的长度加上文本的长度再加上drawablePadding的值就是内容的整体长度啦,
                float bodyWidth = textWidth + leftDrawable.getIntrinsicWidth() + drawablePadding;
                //将绘制起始点平移，使内容整体居中
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }

        Paint mPaint = new Paint();//定义画笔

        mPaint.setColor(Color.parseColor("#eeeeee"));//设置画笔颜色

        mPaint.setStrokeWidth(2);//设置画笔宽度

        // Empty text gets no line; when hidden the line is still drawn, only in white, so it
        // blends into a white background.
        if (!TextUtils.isEmpty(getText())) {
            if (bottomLineVisible) {
                canvas.drawLine(0, getHeight() - bottomOffset, getWidth(), getHeight() - bottomOffset, mPaint);//画底部的线
            } else {
                mPaint.setColor(Color.WHITE);
                canvas.drawLine(0, getHeight() - bottomOffset, getWidth(), getHeight() - bottomOffset, mPaint);//画底部的线
            }
        }
        // The superclass draws last so text and drawables paint over the line.
        super.onDraw(canvas);
    }

    public void setButtomShowHide(boolean isShow) {
        this.bottomLineVisible = isShow;
        // invalidate makes onDraw run again so the new line colour shows.
        invalidate();
    }
}
