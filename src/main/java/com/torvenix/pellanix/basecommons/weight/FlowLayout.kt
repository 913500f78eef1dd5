/*
 * Lays children out left to right and starts a new row when the next child, with its horizontal
 * margins, would go past the width inside the padding. Both passes look only at the first three
 * children, and onLayout places at most two rows. onMeasure adds up row widths and heights to size
 * the group when a dimension is not EXACTLY. onLayout rebuilds mAllViews and mLineHeight from the
 * measured sizes, then places children row by row. Children need MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ViewGroup(context, attrs, defStyle) {
    // 保存所有的子View
    private val mAllViews: MutableList<List<View>> = ArrayList()

    // 每一行的高度
    private val mLineHeight: MutableList<Int> = ArrayList()
    /**
     * Overriding both factories gives children MarginLayoutParams, which onMeasure and onLayout
     * cast to without checking.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        //父容器推荐宽高
        var recommendWidth = MeasureSpec.getSize(widthMeasureSpec)
        var recommendWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        var recommendHeight = MeasureSpec.getSize(heightMeasureSpec)
        var recommendHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        // At most three children are considered; any later children are not measured here.
        var fileChildCount = childCount
        if (fileChildCount > 3) {
            fileChildCount = 3
        }
        //计算ViewGroup宽高 和当前行宽高
        var viewGroupWidth = 0
        var viewGroupHeight = 0
        var rowWidth = 0
        var rowHeight = 0
        // 当前行的View个数
        var rowCount = 0
        for (i in 0 until fileChildCount) {
            val childView = getChildAt(i)
            // measureChild does not include margins, so they are added separately below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            //子View的宽高加上margin
            val params = childView.layoutParams as MarginLayoutParams
            // Example: with 300px available and children of 120, 120 and 100px, the first two
            // share a row at 240px and the third wraps, so the group measures 240px wide and two
            // row heights tall.
            val childViewWidth = childView.measuredWidth + params.leftMargin + params.rightMargin
            val childViewHeight = childView.measuredHeight + params.topMargin + params.bottomMargin
            rowCount++
            if (rowWidth + childViewWidth > recommendWidth - paddingLeft - paddingRight) {
                //则换行
                val hasPrevious = rowCount > 1
                rowCount = if (rowCount < 1) {
                    1
                } else {
                    rowCount++
                    1
                }
                // Adds the finished row to the totals and starts the new row with this child.
                if (hasPrevious) {
                    viewGroupWidth = Math.max(viewGroupWidth, rowWidth)
                    viewGroupHeight = viewGroupHeight + rowHeight
                    //同时刷新完；另起一行
                    rowHeight = childViewHeight
                    rowWidth = childViewWidth
                }
            } else {
                //不用换行；拼接
                rowHeight = Math.max(rowHeight, childViewHeight)
                rowWidth = rowWidth + childViewWidth
            }

            //处理最后一行； 循环结束后单独增加一行
            if (i == fileChildCount - 1) {
                // The last row is never closed by a wrap, so it is added after the final child;
                // with no children the group measures only its padding.
                viewGroupWidth = Math.max(rowWidth, viewGroupWidth)
                viewGroupHeight = viewGroupHeight + rowHeight
            }
        }
        //非EXACTLY模式时，使用根据子View计算出的宽高
        if (recommendWidthMode != MeasureSpec.EXACTLY) {
            // For AT_MOST and UNSPECIFIED the content size plus padding is used, with no clamp to
            // an AT_MOST limit.
            recommendWidth = viewGroupWidth + paddingLeft + paddingRight
        }
        if (recommendHeightMode != MeasureSpec.EXACTLY) {
            recommendHeight = viewGroupHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(recommendWidth, recommendHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //清楚之前保存的内容
        mAllViews.clear()
        // Both lists are rebuilt on every layout pass so rows from earlier layouts never carry
        // over.
        mLineHeight.clear()
        // 当前ViewGroup的宽度
        val width = width
        var lineWidth = 0
        var lineHeight = 0
        // 存储当前行的view
        var lineViews: MutableList<View> = ArrayList()
        // 获取view 的数量
        var fileChildCount = childCount
        if (fileChildCount > 3) {
            fileChildCount = 3
        }
        for (i in 0 until fileChildCount) {
            val childView = getChildAt(i)
            //布局对象
            val lp = childView.layoutParams as MarginLayoutParams
            //控件的测量宽高
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight
            //如果需要换行 左border大于ViewGroup
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                //记录行高
                mLineHeight.add(lineHeight)
                // The row is stored before lineViews is replaced, so each stored list holds only
                // its own row.
                mAllViews.add(lineViews)
                // 重置高行宽
                lineWidth = 0
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin
                //重置view集合
                lineViews = ArrayList()
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            lineViews.add(childView)
        }
        //刷新最后一行
        mLineHeight.add(lineHeight)
        // The row still open after the loop is stored here, so mAllViews always holds at least one
        // row.
        mAllViews.add(lineViews)
        //设置子view位置
        var left = paddingLeft
        var top = paddingTop
        val lineCount = mAllViews.size
        for (i in 0 until lineCount) {
            // Rows after the second are not placed; the return ends onLayout and leaves those
            // children where they were.
            if (i > 1) {
                return
            }
            // 获取到每一行所有控件的集合
            lineViews = mAllViews[i] as MutableList<View>
            // 当前行控件的行高
            lineHeight = mLineHeight[i]
            for (j in lineViews.indices) {
                val childView = lineViews[j]
                // A GONE child is skipped here but was still counted in its row's width and height
                // when the rows were built.
                if (childView.visibility == GONE) {
                    continue
                }
                val lp = childView.layoutParams as MarginLayoutParams
                //计算childView 的上左右下
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + childView.measuredWidth
                val bc = tc + childView.measuredHeight
                childView.layout(lc, tc, rc, bc)
                //累记childView 的宽度和leftMargin和rightMargin
                left += childView.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            //重置left，累加top
            left = paddingLeft
            // Each row starts below the previous one by that row's tallest child, vertical margins
            // included.
            top += lineHeight

        }

    }



}
