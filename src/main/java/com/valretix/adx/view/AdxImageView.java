package com.valretix.adx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * The image of a self-platform (ADX) interstitial, framed by a rounded border of the ad's colour
 * ("#RRGGBB"; yellow when the ad names none or names an image).
 */
public class AdxImageView extends ImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;

    public AdxImageView(Context context, String borderColor, int borderWidth, float radius) {
        super(context);
        mRadius = radius;
        int color;
        try {
            color = Color.parseColor(borderColor);
        } catch (Exception e) {
            color = Color.parseColor("#F2CA0B");
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(color);
        mBorderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBorderPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
    }
}
