/*
 * A vertical divider that leaves out dividers near the list's bottom edge. getItemOffsets reserves
 * the drawable's height under a child, and onDraw paints into that strip. Both apply the same test
 * to the strip's top and reuse one bounds Rect.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import kotlin.math.roundToInt

class AppDetailsTailFragmentSetRecyclerDataDividerClosure1x1(context: Context) : DividerItemDecoration(context, VERTICAL) {

    val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State){
        if(drawable != null) {
            parent.getDecoratedBoundsWithMargins(view, bounds)
            val bottom: Int = bounds.bottom + view.translationY.roundToInt()
            val top = bottom - (drawable?.intrinsicHeight ?: 0)
            // 靠近列表底部 7dp 以内的条目不留分割线空间
            if (top < parent.height - DisplayUtils.dpToPxGlobal(7f) && top > 0) {
                // The indexed assignment calls set(0, 0, 0, h), so only the bottom offset is
                // non-zero.
                outRect[0, 0, 0] = drawable?.intrinsicHeight ?: 0
            } else {
                outRect[0, 0, 0] = 0
            }
        }else{
            outRect[0,0,0] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        var left = 0
        var right = parent.width
        // When the list clips to padding, dividers are narrowed and clipped to the padded area.
        // save and restore keep that clip from affecting later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        val childCount = parent.childCount
        for (a in 0 until childCount) {
            val child = parent.getChildAt(a)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom: Int = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - (drawable?.intrinsicHeight ?: 0)
            if (top < parent.height - DisplayUtils.dpToPxGlobal(7f) && top > 0) {
                drawable?.setBounds(left, top, right, bottom)
                drawable?.draw(c)
            }
        }
        c.restore()
    }
}
