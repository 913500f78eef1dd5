/*
 * Draws a run of text on a filled, rounded background with a drawable bitmap at its left edge, for
 * use inside styled text. getSize reserves the measured text width plus dpToPx(38). draw fills a
 * rounded rectangle from the line's top to bottom, places the bitmap near its left side, then
 * draws the text shifted right past the bitmap. The Paint passed in is shared with the rest of the
 * line, so draw restores its colour before it returns.
 */
package com.torvenix.braroria.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.braroria.R;

import app.common.util.DensityUtil2;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    public int bgColor;
    public int textColor;
    public Context mContext;

    public RoundBackgroundColorSpan(Context context,int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        mContext = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Saved so the shared paint can be reset at the end; otherwise text after the span would
        // be drawn in textColor.
        int color = paint.getColor();
        // Background width is the text width plus dpToPx(35) for the bitmap and padding.
        float width = paint.measureText(text, start, end)+DensityUtil2.dpToPx(35);
        paint.setColor(bgColor);
        RectF rectF = new RectF(x, top, x + width, bottom);
        canvas.drawRoundRect(rectF, DensityUtil2.dpToPx(6), DensityUtil2.dpToPx(6), paint);
        float iconX = x + DensityUtil2.dpToPx(3);
        float iconY = (top + DensityUtil2.dpToPx(4));
        // The resource must resolve to a BitmapDrawable, or this cast throws a ClassCastException.
        canvas.drawBitmap(((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_gv_game)).getBitmap(),iconX, iconY,paint);
        // The text starts dpToPx(27) right of the span's left edge, which leaves room for the
        // bitmap.
        x = x + DensityUtil2.dpToPx(27);
        DensityUtil2.dpToPx(1);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(color);
    }

    /**
     * fm is left unchanged, so the span does not alter the line's font metrics.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) + DensityUtil2.dpToPx(38));
    }
}
