/*
 * Tab title that is bold at 18sp when selected and normal weight at 18sp otherwise. During a swipe
 * it blends its colour and scales between minScale and full size through the enter and leave
 * hooks. Colour here comes only from those hooks, not from selection.
 */
package app.widget.tab;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import org.jetbrains.annotations.NotNull;

public final class SmallTitleView extends ColorTransitionTextView {

    public SmallTitleView(@NotNull  Context context) {
        super(context);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        this.setTypeface(Typeface.defaultFromStyle(0));
        this.setTextSize(18.0F);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.setTypeface(Typeface.defaultFromStyle(1));
        this.setTextSize(18.0F);
    }

    @Override
    public  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent runs from 0 to 1. Colour blends from normal to selected, and scale grows
        // from minScale to 1. At 0.5 with minScale 0.75, scale is 0.875.
        this.setTextColor(ArgbEvaluatorHolder.eval(enterPercent, this.getMNormalColor(), this.getMSelectedColor()));
        this.setScaleX(this.minScale + (1.0F - this.minScale) * enterPercent);
        this.setScaleY(this.minScale + (1.0F - this.minScale) * enterPercent);
    }

    @Override
    public  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives the selected colour at full size, and 1 gives the normal colour at
        // minScale. With 0.75 and 0.25: 1-0.25*0.25=0.9375.
        this.setTextColor(ArgbEvaluatorHolder.eval(leavePercent, this.getMSelectedColor(), this.getMNormalColor()));
        this.setScaleX(1.0F + (minScale - 1.0F) * leavePercent);
        this.setScaleY(1.0F + (minScale - 1.0F) * leavePercent);
    }


    /**
     * Read on every enter and leave call, so a new value takes effect on the next swipe frame.
     */
    public float minScale = (float)0.75;

    public final float getMinScale() {
        return this.minScale;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
