/*
 * A single-line, centered, end-ellipsized TextView that serves as a pager tab title and reports
 * its text bounds so indicators can size themselves to the text. The base enter and leave
 * callbacks do nothing. Selection and deselection just swap the text color between the two stored
 * colors, and subclasses override these callbacks to animate instead.
 */
package com.torvenix.pellanix.appcenter.widget.custommagicIndicator

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 导航器自定义标题组件
 */
open class BmSimplePagerTitleView : TextView, IMeasurablePagerTitleView, IPagerTitleView {
    /**
     * Both colors start at 0, which is fully transparent, until a caller sets them.
     */
    var mNormalColor = 0
    var mSelectedColor = 0

    constructor(context: Context) : super(context, null) {
        init(context)
    }

    /**
     * 进入时调用
     *
     * @param enterPercent 进入的进度百分比
     * @param leftToRight  该变化是否发生在从左到右
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    /**
     * 离开时调用
     *
     * @param leavePercent 离开的进度百分比
     * @param leftToRight  该变化是否发生在从左到右
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(mSelectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(mNormalColor)
    }

    private fun init(context: Context?) {
        gravity = Gravity.CENTER
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Measures the current text's pixel width and centers it on the view's midpoint, offset by
     * left so the result is in the parent's coordinates; for left 100, width 80 and text width 40
     * it gives 120.
     */
    override fun getContentLeft(): Int {
        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, rect)
        val contentWidth = rect.width()
        return left + width / 2 - contentWidth / 2
    }

    /**
     * Uses the font's full top-to-bottom height, not the text bounds, centered in the view's
     * height: a height of 60 and a font height of 24 give 18.
     */
    override fun getContentTop(): Int {
        val metrics = paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 - contentHeight / 2).toInt()
    }

    override fun getContentRight(): Int {
        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, rect)
        val contentWidth = rect.width()
        return left + width / 2 + contentWidth / 2
    }

    override fun getContentBottom(): Int {
        val metrics = paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }

    open fun getNormalColor(): Int {
        return mNormalColor
    }

    open fun getSelectedColor(): Int {
        return mSelectedColor
    }

    open fun setNormalColor(normalColor: Int) {
        this.mNormalColor = normalColor
    }

    open fun setSelectedColor(selectedColor: Int) {
        this.mSelectedColor = selectedColor
    }
}
