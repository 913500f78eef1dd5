// Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator), which no
// registry serves: a filled round rectangle behind the chosen title that slides to the next one as the
// pages scroll (its left edge eased by the start interpolator, its right edge by the end one).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions;
    private float roundRadius;
    private int fillColor;
    private int horizontalPadding;
    private int verticalPadding;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        verticalPadding = (int) (6 * context.getResources().getDisplayMetrics().density);
        horizontalPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        rect.left = current.mLeft - horizontalPadding + (next.mLeft - current.mLeft) * endInterpolator.getInterpolation(positionOffset);
        rect.right = current.mRight + horizontalPadding + (next.mRight - current.mRight) * startInterpolator.getInterpolation(positionOffset);
        float centerY = (current.mTop + current.mBottom) / 2f;
        float half = getHeight() / 2f - verticalPadding;
        rect.top = Math.max(0, centerY - half);
        rect.bottom = Math.min(getHeight(), centerY + half);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
