/*
 * Draws a pill-shaped track that fills the whole view and a second pill-shaped slider on top of
 * it. Colors come from XML attributes, or from fixed defaults when the view is built in code.
 * Callers set the slider's left edge and width through setmProgress and setSlideWidth, and each of
 * these requests a redraw.
 */
package com.torvenix.pellanix.appcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

//横向的菜单
public class HorizontalMenuView extends View {
    public Paint backgroundPaint, slidePaint;// 背景画笔，滑块画笔
    public float slideWidth;// 滑块的宽度
    public int paintColor, paintSlideColor;// 背景画笔颜色，滑块画笔颜色
    /**
     * Slider left x in pixels. The slider spans progress to progress plus slideWidth, so progress
     * 40 with width 60 fills x 40 to 100. Nothing here clamps it to the view's width.
     */
    public float progress;// 滑块左侧x坐标的动态
    public ShapeDrawable slideDrawable;

    public HorizontalMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMenuView(Context context) {
        this(context, null);
    }

    public HorizontalMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Views created in code have no attribute set, so the same default colors are assigned
        // directly instead of being read from a styled array.
        if (attrs != null) {
            // The TypedArray is recycled after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMenuView);
            paintSlideColor = a.getColor(R.styleable.HorizontalMenuView_h_slideColor, Color.parseColor("#FF9800"));
            paintColor = a.getColor(R.styleable.HorizontalMenuView_h_color, Color.parseColor("#E8E8E8"));
            a.recycle();
        } else {
            paintSlideColor = Color.parseColor("#FF9800");
            paintColor = Color.parseColor("#E8E8E8");
        }
        backgroundPaint.setColor(paintColor);
        slidePaint.setColor(paintSlideColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        slidePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The track is drawn before the slider so the slider stays on top. Both use half the
        // height as corner radius, so a 40 px tall view gets a 20 px radius and fully rounded
        // ends.
        super.onDraw(canvas);
        //画背景
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 1f * getHeight() / 2, 1f * getHeight() / 2, backgroundPaint);
        //画滑块
        canvas.drawRoundRect(new RectF(progress, 0, slideWidth + progress, getHeight()), 1f * getHeight() / 2, 1f * getHeight() / 2, slidePaint);

    }


    public void setSlideWidth(float slideWidth) {
        this.slideWidth = slideWidth;
        invalidate();
    }

    public void setmPaintColor(int mPaintColor) {
        this.paintColor = mPaintColor;
    }

    public void setmPaintSlideColor(int mPaintSlideColor) {
        this.paintSlideColor = mPaintSlideColor;
    }

    public void setmProgress(float mProgress) {
        this.progress = mProgress;
        invalidate();
    }
}
