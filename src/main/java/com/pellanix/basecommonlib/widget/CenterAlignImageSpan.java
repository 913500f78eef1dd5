/*
 * An ImageSpan that draws its drawable centred vertically on the text's line box (ascent to
 * descent) instead of on the baseline.
 */
package com.pellanix.basecommonlib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // The text centre is y + (ascent + descent) / 2, and half the drawable's bounds bottom is
        // subtracted, which assumes the bounds start at top 0. With baseline 100, ascent −30,
        // descent 8 and bounds bottom 40: (108 + 70) / 2 − 20 = 69, so the image covers 69 to 109
        // with centre 89.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // 让图片与文字在竖直方向居中对齐
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save/restore keeps the translation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
