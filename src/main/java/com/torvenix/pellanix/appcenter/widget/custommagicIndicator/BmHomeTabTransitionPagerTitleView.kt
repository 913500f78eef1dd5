/*
 * Mirrors BmAppDetailTransitionPagerTitleView: it fades text between mNormalColor and
 * mSelectedColor and scales between minScale and 1 on enter and leave, but with a larger resting
 * scale and a fixed 20sp size. Selection toggles only bold versus normal typeface, so the color
 * still follows the scroll callbacks.
 */
package com.torvenix.pellanix.appcenter.widget.custommagicIndicator

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

/**
 * 首页标签 -> 导航器自定义组件
 */
class BmHomeTabTransitionPagerTitleView(context: Context) : BmSimplePagerTitleView(context) {
    var minScale = 0.8f
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        setTextColor(
            ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor)
        )
        scaleX =
            minScale + (1.0f - minScale) * enterPercent
        scaleY =
            minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        setTextColor(
            ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor)
        )
        // Scale falls from 1 at leavePercent 0 to minScale at 1: at 0.5 with 0.8, −0.2 × 0.5 + 1 =
        // 0.9.
        scaleX =
            (minScale - 1.0f) * leavePercent + 1.0f
        scaleY =
            (minScale - 1.0f) * leavePercent + 1.0f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textSize = 20f
    }

    override fun onSelected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textSize = 20f
    }
}
