/*
 * Adds scaling to the inherited color transition of a MagicIndicator pager title. The title being
 * scrolled toward grows to full size and the one being left shrinks to mMinScale, while selection
 * switches only between bold and normal type.
 */
package com.torvenix.forum.find.ui.magicIndicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully left title. A new value from setMinScale takes effect on the next onEnter
     * or onLeave call, not immediately.
     */
    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入，从小到大
        super.onEnter(index, totalCount, enterPercent, leftToRight);        // 实现颜色渐变
        // Linear growth: with the default 0.8 and enterPercent 0.5 the scale is 0.8 + 0.2 × 0.5 =
        // 0.9, reaching 1.0 at 1.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开，从大到小
        super.onLeave(index, totalCount, leavePercent, leftToRight);        // 实现颜色渐变
        // Mirror of onEnter: leavePercent 0.5 gives 1 + (0.8 − 1) × 0.5 = 0.9, ending at mMinScale
        // when 1.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }
    public float getMinScale() {
        return mMinScale;
    }
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(20);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextSize(20);
    }
}
