/*
 * Draws a centered row of rounded bars, one per page, for a MagicIndicator pager. The selected bar
 * is wider and uses selectColor. While the pager scrolls, its width and color shift toward the
 * next bar in proportion to positionOffset. onPageScrolled and onPageSelected are the only
 * interface callbacks that change state; each redraws. Sizes are given in dp and stored as pixels,
 * and the row's start point is recomputed in onSizeChanged and setViewPagerCount.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import app.util.DisplayUtils;

/**
 * 类描述：定制圆圈导航
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    /**
     * One anti-aliased paint is reused for every bar on every draw.
     */
    public Paint paint;

    public int viewWidth;
    public int viewHeight;
    //选中的颜色
    public int selectColor = 0xFFFF4D4D;
    //默认的颜色
    public int normalColor = 0xFFD8D8D8;

    public int lineHeight;
    public int lineSelectWidth;
    public int lineNormalWidth;
    public int radius;
    public int padding;
    /**
     * Extra width of the selected bar over a normal bar. Both width setters recompute it.
     */
    public int lineWidthDelta;

    /**
     * With 0 pages onDraw draws nothing.
     */
    public int pageCount = 0;
    public int startX = 0;
    public int startY = 0;

    /**
     * Fraction from 0 to 1 of the way toward the next page. It drives both the width shift and the
     * color blend.
     */
    public float positionOffset = 0;
    public float position = 0;
    public int selectedIndex;
    public int nextIndex;

    /**
     * Field initializers run in order, so these channel values come from the default colors above.
     * The color setters recompute them.
     */
    public int selectAlpha = (selectColor >> 24) & 0xFF;
    public int selectRed = (selectColor >> 16) & 0xFF;
    public int selectGreen = (selectColor >> 8) & 0xFF;
    public int selectBlue = selectColor & 0xFF;
    public int normalAlpha = (normalColor >> 24) & 0xFF;
    public int normalRed = (normalColor >> 16) & 0xFF;
    public int normalGreen = (normalColor >> 8) & 0xFF;
    public int normalBlue = normalColor & 0xFF;

    public ScaleCircleNavigator(Context context) {
        this(context, null);
    }

    public ScaleCircleNavigator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleCircleNavigator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lineHeight = DisplayUtils.INSTANCE.dpToPxValue(context, 4.0F);
        lineSelectWidth = DisplayUtils.INSTANCE.dpToPxValue(context, 10.0F);
        lineNormalWidth = DisplayUtils.INSTANCE.dpToPxValue(context, 4.0F);
        radius = DisplayUtils.INSTANCE.dpToPxValue(context, 4.0F);
        padding = DisplayUtils.INSTANCE.dpToPxValue(context, 4.0F);

        lineWidthDelta = lineSelectWidth - lineNormalWidth;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bars before the selected one have normal width. The selected bar loses offset ×
        // delta of its width, and the next bar grows left by the same amount, so the row's total
        // length stays fixed. With normal 8, selected 20, padding 8, startX 0, selected index 0
        // and offset 0.5, bar 0 spans 0–14 and bar 1 spans 22–36.
        for (int i = 0; i < pageCount; i++) {
            RectF rect = new RectF();

            if (i == 0) {
                rect.left = startX;
            } else if (i > selectedIndex) {
                rect.left = startX + padding * i + lineSelectWidth + (lineNormalWidth * (i - 1))
                        - (i == nextIndex ? positionOffset * lineWidthDelta : 0);
            } else {
                rect.left = startX + padding * i + (lineNormalWidth * i);
            }
            if (i > selectedIndex) {
                rect.right = startX + padding * i + (lineSelectWidth + (lineNormalWidth * i));
            } else if (i < selectedIndex) {
                rect.right = startX + padding * i + (lineNormalWidth * (i + 1));
            } else {
                rect.right = startX + padding * i +
                        (lineNormalWidth * i
                                + (i == selectedIndex ? (lineSelectWidth - positionOffset * lineWidthDelta) : lineNormalWidth));
            }
            rect.top = startY;
            rect.bottom = startY + lineHeight;

            // selColor fades from the selected color to the normal one as the offset goes from 0
            // to 1, and norColor does the reverse. At offset 0.5 the red channels 255 and 216 both
            // give 235.
            int selAlpha = (int) (selectAlpha - (selectAlpha - normalAlpha) * positionOffset);
            int selRed = (int) (selectRed - (selectRed - normalRed) * positionOffset);
            int selGreen = (int) (selectGreen - (selectGreen - normalGreen) * positionOffset);
            int selBlue = (int) (selectBlue - (selectBlue - normalBlue) * positionOffset);
            int selColor = Color.argb(selAlpha, selRed, selGreen, selBlue);
            int norAlpha = (int) (normalAlpha + ((selectAlpha - normalAlpha) * positionOffset));
            int norRed = (int) (normalRed + ((selectRed - normalRed) * positionOffset));
            int norGreen = (int) (normalGreen + ((selectGreen - normalGreen) * positionOffset));
            int norBlue = (int) (normalBlue + ((selectBlue - normalBlue) * positionOffset));
            int norColor = Color.argb(norAlpha, norRed, norGreen, norBlue);

            // Only the selected and next bars use blended colors; all the others use the plain
            // normal color.
            if (i == selectedIndex) {
                paint.setColor(selColor);
            } else if (i == nextIndex) {
                paint.setColor(norColor);
            } else {
                paint.setColor(normalColor);
            }

            // Below API 21 the bars are drawn as plain rectangles without rounded corners.
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(rect, radius, radius, paint);
            } else {
                canvas.drawRect(rect, paint);
            }

        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        //无操作
    }

    @Override
    public void onDetachFromMagicIndicator() {
        //无操作
    }

    @Override
    public void notifyDataSetChanged() {
        //无操作
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The (int) cast truncates position plus an offset in [0, 1), so position 2 with offset
        // 0.3 gives selected 2 and next 3.
        selectedIndex = (int) (this.position = position + positionOffset);
        nextIndex = selectedIndex + 1;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //无操作
    }

    @Override
    public void onPageSelected(int position) {
        // The offset is reset to 0, so the selected page is drawn fully selected with no blending.
        selectedIndex = (int) (this.position = position);
        nextIndex = selectedIndex + 1;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Centers the row horizontally. Its total length is the selected width plus (pages − 1) ×
        // (normal width + padding). With width 200, 3 pages, selected 20, normal 8 and padding 8,
        // the length is 52 and startX is 74.
        startX = (w - (lineSelectWidth + (pageCount - 1) * lineNormalWidth + (pageCount - 1) * padding)) / 2;
        startY = (h - lineHeight) / 2;
    }

    /**
     * 设置线条的高度
     */
    public void setLineHeight(int lineHeight) {
        // Size setters take dp and do not redraw or recompute startX. Call setViewPagerCount after
        // them so the centering uses the new sizes.
        this.lineHeight = DisplayUtils.INSTANCE.dpToPxValue(getContext(), lineHeight);
    }

    /**
     * 设置未选中线条的宽度
     */
    public void setLineNormalWidth(int lineNormalWidth) {
        this.lineNormalWidth = DisplayUtils.INSTANCE.dpToPxValue(getContext(), lineNormalWidth);
        lineWidthDelta = lineSelectWidth - this.lineNormalWidth;
    }

    /**
     * 设置选中线条的宽度
     */
    public void setLineSelectWidth(int lineSelectWidth) {
        this.lineSelectWidth = DisplayUtils.INSTANCE.dpToPxValue(getContext(), lineSelectWidth);
        lineWidthDelta = this.lineSelectWidth - lineNormalWidth;
    }

    /**
     * 设置未选中的颜色
     */
    public void setNormalColor(int normalColor) {
        // Color setters split the new color into channels but do not trigger a redraw.
        this.normalColor = normalColor;
        normalAlpha = (normalColor >> 24) & 0xFF;
        normalRed = (normalColor >> 16) & 0xFF;
        normalGreen = (normalColor >> 8) & 0xFF;
        normalBlue = normalColor & 0xFF;
    }

    /**
     * 设置间距
     */
    public void setPadding(int padding) {
        this.padding = DisplayUtils.INSTANCE.dpToPxValue(getContext(), padding);
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(int radius) {
        this.radius = DisplayUtils.INSTANCE.dpToPxValue(getContext(), radius);
    }

    /**
     * 设置选中颜色
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        selectAlpha = (selectColor >> 24) & 0xFF;
        selectRed = (selectColor >> 16) & 0xFF;
        selectGreen = (selectColor >> 8) & 0xFF;
        selectBlue = selectColor & 0xFF;
    }

    /**
     * 设置ViewPager的项数
     */
    public void setViewPagerCount(int count) {
        pageCount = count;
        // Before the first layout viewWidth is 0, so startX can be negative here; onSizeChanged
        // sets it again once the real width is known.
        startX = (viewWidth - (lineSelectWidth + (pageCount - 1) * lineNormalWidth + (pageCount - 1) * padding)) / 2;
        invalidate();
    }

}
