/*
 * A tab title that, as the pager scrolls, blends its text color from mNormalColor to
 * mSelectedColor and grows from minScale to full size while entering, then reverses both while
 * leaving. Selection only switches the typeface between bold and normal at a fixed 18sp, so the
 * color is left to the scroll callbacks.
 */
package com.torvenix.pellanix.appcenter.widget.custommagicIndicator

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

/**
 * app详情 -> 导航器自定义组件
 */
class BmAppDetailTransitionPagerTitleView(context: Context) : BmSimplePagerTitleView(context) {
    var minScale = 0.75f
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        setTextColor(
            ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor)
        )
        // Scale rises linearly from minScale at 0 to 1 at 1: with 0.75 and enterPercent 0.4, 0.75
        // + 0.25 × 0.4 = 0.85.
        scaleX =
            minScale + (1.0f - minScale) * enterPercent
        scaleY =
            minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        setTextColor(
            ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor)
        )
        scaleX =
            (minScale - 1.0f) * leavePercent + 1.0f
        scaleY =
            (minScale - 1.0f) * leavePercent + 1.0f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textSize = 18f
    }

    override fun onSelected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textSize = 18f
    }
}
