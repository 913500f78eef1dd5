package app.dialog.register;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import app.common.util.DensityUtil2;

public class RoundedTagSpan extends ReplacementSpan {

    public int backgroundColorRes;

    public int textColorRes;

    public int horizontalPadding;

    public int textSize;

    public int cornerRadius;

    public int textWidth;

    public Context context;


    /**
     * @param backgroundColorRes 背景颜色
     * @param cornerRadius       圆角大小，dp
     * @param textColorRes       字体颜色
     * @param textSize           字体大小，sp
     * @param horizontalPadding  水平padding, dp
     */
    public RoundedTagSpan(Context context, int backgroundColorRes, int textColorRes, int textSize, int cornerRadius, int horizontalPadding) {
        this.context = context;
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;

        this.textSize = DensityUtil2.sp2px(context, textSize);
        this.cornerRadius = DensityUtil2.dp2px(cornerRadius);
        this.horizontalPadding = DensityUtil2.dp2px(horizontalPadding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        drawBackground(canvas, x, y, paint);
        canvas.save();
        canvas.translate(x, 0);
        drawLabel(canvas, text, start, end, y, paint);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The measured width is stored because draw uses it. getSize must therefore run before
        // draw.
        Paint tagPaint = new Paint(paint);
        tagPaint.setTextSize(textSize);
        textWidth = (int) tagPaint.measureText(text, start, end) + horizontalPadding;
        return textWidth;
    }

    /**
     * Changes the shared paint's color and antialias without restoring them, so later drawing with
     * this paint is affected.
     */
    private void drawBackground(Canvas canvas, float x, int y, Paint paint) {
        paint.setColor(context.getResources().getColor(backgroundColorRes));
        paint.setAntiAlias(true);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float strokeWidth = paint.getStrokeWidth();

        // The right edge subtracts the padding, so the background covers only the text width and
        // the padding stays as blank space after the tag.
        RectF rect = new RectF(x + strokeWidth, y + fmi.ascent, x + textWidth + strokeWidth - horizontalPadding, y + fmi.descent);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    private void drawLabel(Canvas canvas, CharSequence text, int start, int end, int y, Paint paint) {
        // The text size is set here for drawing; getSize measures with the same size on a copy of
        // the paint, so the tag width fits the label.
        Paint.FontMetricsInt bg = paint.getFontMetricsInt();
        paint.setTextSize(textSize);
        paint.setColor(context.getResources().getColor(textColorRes));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Centers the text vertically: the baseline is moved so the midpoint of ascent and descent
        // sits at the middle of the background. This uses the font metrics of both text sizes.
        int fontY = y + (bg.ascent + bg.descent - fmi.ascent - fmi.descent) / 2;
        // Center alignment puts the label's middle at half of the text width. The canvas is
        // translated by the span's x offset in draw, so the label lines up with its background.
        canvas.drawText(text.subSequence(start, end).toString(), (textWidth - horizontalPadding) / 2, fontY, paint);
    }

}
