/*
 * Animates a pager tab title as the pager scrolls. The text color is blended between the selected
 * and normal colors, and the tab is scaled between full size and mMinScale. onLeave shrinks the
 * tab and onEnter grows it back, both using the shared mMinScale, which can be changed through its
 * setter. Selection only switches the typeface weight.
 */
package com.torvenix.pellanix.widget.CustomMagicIndicator;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmSimplePagerTitleView;

import android.content.Context;
import android.graphics.Typeface;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * 应用详情指示器TAB
 */
public class BmAppDetailTransitionPagerTitleView extends BmSimplePagerTitleView {

    /**
     * Smallest scale a fully left tab reaches; the enter and leave formulas both use it.
     */
    private float mMinScale = 0.75f;

    public BmAppDetailTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开时颜色以及大小变化
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        // leavePercent 0.5 gives (0.75 - 1) * 0.5 + 1 = 0.875, and leavePercent 1 gives exactly
        // mMinScale.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        // Mirrors onLeave, so enterPercent 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 字体加粗
        // The size stays the same whether selected or not, so only the weight changes here.
        setTextSize(18);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 字体正常
        setTextSize(18);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
