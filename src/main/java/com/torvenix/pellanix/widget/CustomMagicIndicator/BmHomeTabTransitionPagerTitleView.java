/*
 * Animates the home tab title as the pager scrolls. The text color is blended between the selected
 * and normal colors, and the tab is scaled between 1.0 and mMinScale. onLeave shrinks the tab and
 * onEnter grows it back. Selection only toggles bold at a fixed size of 20.
 */
package com.torvenix.pellanix.widget.CustomMagicIndicator;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmSimplePagerTitleView;

import android.content.Context;
import android.graphics.Typeface;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * 主界面指示器TAB，字体随滑动改变
 */
public class BmHomeTabTransitionPagerTitleView extends BmSimplePagerTitleView {

    /**
     * Default minimum scale, larger than the app detail tab's 0.75, so the shrink is smaller.
     */
    private float mMinScale = 0.8f;

    public BmHomeTabTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开时颜色以及大小变化
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        // leavePercent 0.5 gives (0.8 - 1) * 0.5 + 1 = 0.9, and the full leave gives 0.8.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        // Grows from mMinScale back to 1.0, so enterPercent 0.5 gives 0.8 + 0.2 * 0.5 = 0.9.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 字体加粗
        // Both selected and deselected use size 20, so the visible size change during a swipe
        // comes from the scale.
        setTextSize(20);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 字体正常
        setTextSize(20);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
