/*
 * Base RecyclerView decoration that draws solid divider rectangles around items, with subclasses
 * choosing per position which of four sides get a line. getItemOffsets reserves lineWidth pixels
 * on each enabled side, and onDraw paints a rectangle into that reserved band for each attached
 * child, so both consult getDividerSides for the same position. The width is converted from dp to
 * pixels once in the constructor, and one Paint is shared by every draw.
 */
package com.torvenix.pellanix.appcenter.ui.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration 抽象类
 *
 */
abstract class CommonDividerItemDecoration : RecyclerView.ItemDecoration {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Line width in pixels.
     */
    private var lineWidth: Int = 0

    /**
     * @param context
     * @param lineWidth Dp.
     * @param colorRGB
     */
    constructor(context: Context, lineWidth: Float, @ColorInt colorRGB: Int) {
        // Converts dp to pixels and truncates; at density 2.75, 1dp gives 2.75, stored as 2, and
        // at density 1, 0.5dp gives 0, so no gap or line appears.
        this.lineWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                lineWidth,
                context.resources.displayMetrics
            )
                .toInt()
        paint.color = colorRGB
        paint.style = Paint.Style.FILL
    }

    /**
     * @param context
     * @param lineWidth Dp.
     * @param colorRGB
     */
    constructor(context: Context, lineWidth: Int, @ColorInt colorRGB: Int) : this(
        context,
        lineWidth.toFloat(),
        colorRGB
    )

    /**
     * 设置分隔线开关的抽象方法.
     * divider start
     *        <----->
     *           |_|
     *           ^ ^
     *           | |
     *           |  --- divider top
     *           ------ divider bottom
     *
     * @param pos pos
     * @return index 0 对应 left 分隔线开关，1 对应 top 分隔线开关，2 对应 right 分隔线开关，3 对应 bottom 分隔线开关
     */
    abstract fun getDividerSides(pos: Int): BooleanArray

    /*
     * 设置分隔线绘制
     */
    private fun drawBottomDivider(child: View, c: Canvas, parent: RecyclerView) {
        // Extends lineWidth past both horizontal margins so the line also covers the corners where
        // left or right dividers meet; e.g. child.bottom 100, margin 0, width 2 draws rows 100 to
        // 102.
        val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val left: Int = child.left - params.leftMargin - this.lineWidth
        val right: Int = child.right + params.rightMargin + this.lineWidth
        val top: Int = child.bottom + params.bottomMargin
        val bottom: Int = top + this.lineWidth
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    private fun drawLeftDivider(child: View, c: Canvas, parent: RecyclerView) {
        val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val top: Int = child.top - params.topMargin - this.lineWidth
        val bottom: Int = child.bottom + params.bottomMargin + this.lineWidth
        // The line fills the band just left of the left margin, matching the left offset from
        // getItemOffsets.
        val right: Int = child.left - params.leftMargin
        val left: Int = right - this.lineWidth
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    private fun drawRightDivider(child: View, c: Canvas, parent: RecyclerView) {
        val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val top: Int = child.top - params.topMargin - this.lineWidth
        val bottom: Int = child.bottom + params.bottomMargin + this.lineWidth
        // Mirrors the left divider: the band starts right after the right margin and is lineWidth
        // wide.
        val left: Int = child.right + params.rightMargin
        val right: Int = left + this.lineWidth
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    private fun drawTopDivider(child: View, c: Canvas, parent: RecyclerView) {
        val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val left: Int = child.left - params.leftMargin - this.lineWidth
        val right: Int = child.right + params.rightMargin + this.lineWidth
        // Top and bottom are extended sideways by lineWidth for the same corner coverage as the
        // bottom divider.
        val bottom: Int = child.top - params.topMargin
        val top: Int = bottom - this.lineWidth
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // The returned array is indexed 0 to 3 as left, top, right, bottom, so it needs at least
        // four entries. An array that is too short throws here and in onDraw.
        val sides = this.getDividerSides(params.viewLayoutPosition)
        outRect.set(
            if (sides[0]) this.lineWidth else 0,
            if (sides[1]) this.lineWidth else 0,
            if (sides[2]) this.lineWidth else 0,
            if (sides[3]) this.lineWidth else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only currently attached children are visited, so off-screen items cost nothing. Each
        // child's position is looked up again here because onDraw does not share state with
        // getItemOffsets.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val sides = this.getDividerSides(params.viewLayoutPosition)
            if (sides[0]) {
                drawLeftDivider(child, c, parent)
            }
            if (sides[1]) {
                drawTopDivider(child, c, parent)
            }
            if (sides[2]) {
                drawRightDivider(child, c, parent)
            }
            if (sides[3]) {
                drawBottomDivider(child, c, parent)
            }
        }
    }
}
