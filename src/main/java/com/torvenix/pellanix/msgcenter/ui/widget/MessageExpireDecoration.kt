/*
 * Reserves a fixed-height gap above the first item of each run of items that share a group title,
 * and draws that title centred in the gap. Subclasses supply a title for each adapter position.
 * getItemOffsets and onDrawOver apply the same new-group test, so the text lands in the space that
 * was reserved. Titles are drawn at each attached child's top, so they scroll with their items.
 */
package com.torvenix.pellanix.msgcenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils

abstract class MessageExpireDecoration(context: Context):RecyclerView.ItemDecoration() {
    val backgroundPaint = Paint()
    val textPaint = TextPaint()
    val textBounds = Rect()
    /**
     * Gap height in pixels, used both as the top inset and to centre the title vertically; for
     * example, 48dp is 144px at a density of 3.
     */
    val headerHeight = DisplayUtils.INSTANCE.dpToPxValue(context, 48f)

    init {
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = Color.parseColor("#f8f9fb")

        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor("#909090")
        textPaint.textSize = DisplayUtils.INSTANCE.spToPx(context,12f).toFloat()
    }

    // 条目间隔
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //获取当前条目的位置
        val position = parent.getChildAdapterPosition(view)
        //获取当前条目的分组名称
        val groupTitle = getGroupTitle(position)
        if (TextUtils.isEmpty(groupTitle)) {
            return
        }
        //当前条目上方条目的分组名称不同，那么当前的就是新的分组
        val preGroupTitle = getGroupTitle(position - 1)
        // getGroupTitle receives -1 for position 0, so subclasses must handle it. With titles A,
        // A, B and a null for -1, gaps go above positions 0 and 2 only.
        if (!TextUtils.equals(groupTitle, preGroupTitle)) {
            //是新分组，则在条目上留出额外的空间
            outRect.top = headerHeight
        }
    }

    // 画笔作用于item条目下方
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    // 画笔作用于item条目上方
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        //获取RecyclerView左侧坐标
        val left = parent.left
        //获取RecyclerView右侧坐标
        val right = parent.right
        //获取子view的数量
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childView)
            val groupTitle = getGroupTitle(position)
            if (TextUtils.isEmpty(groupTitle)) {
                continue
            }
            val preGroupTitle = getGroupTitle(position - 1)
            if (TextUtils.equals(preGroupTitle, groupTitle)) {
                //如果头部已经绘制了则不在绘制
                continue
            }
            val top = childView.top.toFloat() //Item条目顶部Y坐标位置
            textPaint.getTextBounds(groupTitle, 0, groupTitle!!.length, textBounds)

            // x centres the text between the parent's left and right edges. The baseline is top
            // minus half the gap plus half the text height: top 500, gap 144 and text height 30
            // give 443.
            c.drawText(groupTitle,((left + right) / 2 - (textBounds.width() / 2)).toFloat(),top-headerHeight / 2 + (textBounds.height() / 2).toFloat(),textPaint)
        }
    }

    abstract fun getGroupTitle(position: Int): String?
}
