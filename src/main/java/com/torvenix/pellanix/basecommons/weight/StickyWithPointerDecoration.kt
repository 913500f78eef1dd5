/*
 * Reserves a gap above the first item of each section of a RecyclerView and paints a section title
 * with a small gradient pointer into that gap. Subclasses supply a name for each adapter position.
 * getItemOffsets opens a gap wherever that name changes from the previous position. onDrawOver
 * reads the same names to paint headers over the items, pinning the topmost header and pushing it
 * up when the next section arrives. Sizes and paints are set once in init. With a null context
 * they stay zero and null, so no gaps open and every null-safe draw is skipped.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.DisplayUtils

abstract class StickyWithPointerDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * Both colors are public and mutable. The start color fills the pointer's solid left strip and
     * begins the gradient, which reaches the end color at the pointer's right edge.
     */
    @JvmField var gradientStartColor = Color.parseColor("#FF3A52") // 红色
    @JvmField var gradientEndColor = Color.parseColor("#FF6831") // 橙色

    /**
     * Gap above adapter position 0 and the height of the pinned header band. Both header kinds
     * also center their pointer and text on headerY minus half of this value.
     */
    @JvmField var stickyHeaderHeight = 0
    /**
     * Gap above the first item of every later section, and the height of the band drawn there.
     */
    @JvmField var sectionHeaderHeight = 0
    @JvmField var textOffset = 0
    @JvmField var pointerWidth = 0
    /**
     * Width of the solid start-color strip at the pointer's left edge; the gradient begins where
     * this strip ends.
     */
    @JvmField var pointerInset = 0
    @JvmField var pointerHeight = 0
    @JvmField var pointerMarginLeft = 0
    @JvmField var pointerCornerRadius = 0
    @JvmField var backgroundPaint: Paint? = null
    @JvmField var headerBackgroundPaint: Paint? = null
    @JvmField var dividerPaint: Paint? = null
    @JvmField var textPaint: TextPaint? = null
    @JvmField var pointerPaint: Paint? = null
    /**
     * Reused on each draw, filled by getTextBounds, so that the text baseline can be centered
     * without allocating a Rect per header.
     */
    @JvmField var textBounds: Rect? = null

    init {
        if(context!=null){
            stickyHeaderHeight = DisplayUtils.INSTANCE.dpToPx(context,40f)
            sectionHeaderHeight = DisplayUtils.INSTANCE.dpToPx(context,48f)
            textOffset = DisplayUtils.INSTANCE.dpToPx(context,8f)
            pointerWidth = DisplayUtils.INSTANCE.dpToPx(context,4f)
            pointerInset = DisplayUtils.INSTANCE.dpToPx(context,2f)
            pointerHeight = DisplayUtils.INSTANCE.dpToPx(context,16f)
            pointerMarginLeft = DisplayUtils.INSTANCE.dpToPx(context,16f)
            pointerCornerRadius = DisplayUtils.INSTANCE.dpToPx(context,2f)

            backgroundPaint = Paint()
            backgroundPaint?.isAntiAlias = true
            backgroundPaint?.color = Color.parseColor("#ffffff")

            headerBackgroundPaint = Paint()
            headerBackgroundPaint?.isAntiAlias = true
            headerBackgroundPaint?.color = Color.parseColor("#f8f9fb")

            dividerPaint = Paint()
            dividerPaint?.isAntiAlias = true
            dividerPaint?.color =Color.parseColor("#eeeeee")

            textPaint = TextPaint()
            textPaint?.isAntiAlias = true
            textPaint?.color =Color.parseColor("#000000")
            // The title size is 19sp, converted once here.
            textPaint?.textSize = DisplayUtils.INSTANCE.spToPx(context,18f+1f).toFloat()
            textPaint?.isFakeBoldText = true


            pointerPaint = Paint()
            pointerPaint?.isAntiAlias = true

            textBounds = Rect()
        }

    }


    /**
     * Example with names A, A, B: position 0 gets stickyHeaderHeight, position 1 gets nothing
     * because it matches A, and position 2 gets sectionHeaderHeight. A null or empty name never
     * opens a gap. getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), so
     * getStickyHeaderName must accept -1.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val sticky = getStickyHeaderName(position)
        if (TextUtils.isEmpty(sticky)) return
        if (position == 0) {
            outRect.top = stickyHeaderHeight
        } else if (!TextUtils.equals(sticky, getStickyHeaderName(position - 1))) {
            outRect.top = sectionHeaderHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    /**
     * Runs after the children are drawn, so the headers cover any item content that scrolls into
     * the reserved gaps.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Headers span the RecyclerView's full width in its local canvas coordinates rather than
        // its padding.
        val left = 0
        val right = parent.width
        for (i in 0 until parent.childCount) {
            val itemView = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(itemView)
            val sticky = getStickyHeaderName(position)
            if (sticky.isNullOrEmpty()) continue
            // The first visible child (i == 0) takes this branch even when it is not a section
            // start. This is what keeps the current section's header pinned at the top while its
            // items scroll beneath it.
            if (position == 0 || i == 0) {
                // Keeps the band's bottom at least stickyHeaderHeight down. For example, if the
                // item top is -30 and the height is 40, then headerY is 40 and the band covers
                // 0..40.
                var headerY = itemView.top.coerceAtLeast(stickyHeaderHeight)
                val nextHeaderView = parent.getChildAt(i + 1)
                // Assumes that child i + 1 holds adapter position + 1. Subclasses must also accept
                // a position one past the last item.
                val nextSticky = getStickyHeaderName(position + 1)
                if (nextHeaderView != null) {
                    // When the next visible child starts a different section and reaches the band,
                    // the header is pushed up. With next.top 60 and height 40, headerY becomes 20
                    // and the band covers -20..20.
                    if (!TextUtils.equals(sticky, nextSticky)
                        && headerY > nextHeaderView.top - stickyHeaderHeight
                    ) {
                        headerY = nextHeaderView.top - stickyHeaderHeight
                    }
                }
                val top = headerY - stickyHeaderHeight
                backgroundPaint?.let {
                    c.drawRect(
                        left.toFloat(), top.toFloat(),
                        right.toFloat(), headerY.toFloat(), it
                    )
                }

                pointerPaint?.let { paint ->
                    val pointerTop = (headerY - stickyHeaderHeight / 2 - pointerHeight / 2).toFloat()
                    val pointerLeft = (left + pointerMarginLeft).toFloat()

                    // 绘制基础颜色（红色）
                    paint.color = gradientStartColor
                    // The solid strip is pointerInset wide. The rounded gradient rectangle drawn
                    // next covers it, blended with DARKEN.
                    c.drawRect(
                        pointerLeft,
                        pointerTop,
                        pointerLeft + pointerInset,
                        pointerTop + pointerHeight,
                        paint
                    )

                    // 绘制渐变矩形
                    paint.shader = LinearGradient(
                        pointerLeft + pointerInset, pointerTop + pointerHeight / 2,
                        pointerLeft + pointerWidth, pointerTop + pointerHeight / 2,
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.CLAMP
                    )
                    // DARKEN keeps the darker of the new pixel and what is already on the canvas.
                    // The rounded gradient therefore merges with the strip and the white band
                    // instead of replacing them.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
                    val rect = RectF(
                        pointerLeft, pointerTop,
                        pointerLeft + pointerWidth, pointerTop + pointerHeight
                    )
                    c.drawRoundRect(rect, pointerCornerRadius.toFloat(), pointerCornerRadius.toFloat(), paint)
                    // Only the xfermode is cleared here; the shader stays set on pointerPaint.
                    paint.xfermode = null
                }

                // The baseline is placed at the band's center plus half the text height. With the
                // center at 20 and a text height of 20, the baseline is 30.
                textPaint?.getTextBounds(sticky, 0, sticky.length, textBounds)
                textPaint?.let {
                    textBounds?.let { bounds ->
                        c.drawText(
                            sticky,
                            (left + pointerMarginLeft + pointerWidth).toFloat() + textOffset,
                            headerY - stickyHeaderHeight / 2 + bounds.height() / 2.0f, it
                        )
                    }
                }
            } else if (!TextUtils.equals(sticky, getStickyHeaderName(position - 1))) {
                // This is a section start below the first visible child. Clamping to
                // sectionHeaderHeight keeps the band from extending above the RecyclerView's top.
                var headerY = itemView.top.coerceAtLeast(sectionHeaderHeight)
                val nextHeaderView = parent.getChildAt(i + 1)
                val nextSticky = getStickyHeaderName(position + 1)
                if (nextHeaderView != null) {
                    // The push threshold and the shift both use sectionHeaderHeight, so the
                    // header slides up smoothly with the next section.
                    if (!TextUtils.equals(sticky, nextSticky)
                        && headerY > nextHeaderView.top - sectionHeaderHeight
                    ) {
                        headerY = nextHeaderView.top - sectionHeaderHeight
                    }
                }
                // The band is sectionHeaderHeight tall, but the pointer and text below are still
                // centered from stickyHeaderHeight, the same offset the pinned header uses.
                val top = headerY - sectionHeaderHeight
                backgroundPaint?.let {
                    c.drawRect(
                        left.toFloat(), top.toFloat(),
                        right.toFloat(), headerY.toFloat(), it
                    )
                }

                pointerPaint?.let { paint ->
                    val pointerTop = (headerY - stickyHeaderHeight / 2 - pointerHeight / 2).toFloat()
                    val pointerLeft = (left + pointerMarginLeft).toFloat()

                    // 绘制基础颜色（红色）
                    paint.color = gradientStartColor
                    c.drawRect(
                        pointerLeft,
                        pointerTop,
                        pointerLeft + pointerInset,
                        pointerTop + pointerHeight,
                        paint
                    )

                    // 绘制渐变矩形
                    paint.shader = LinearGradient(
                        pointerLeft + pointerInset, pointerTop + pointerHeight / 2,
                        pointerLeft + pointerWidth, pointerTop + pointerHeight / 2,
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.CLAMP
                    )
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
                    val rect = RectF(
                        pointerLeft, pointerTop,
                        pointerLeft + pointerWidth, pointerTop + pointerHeight
                    )
                    // This draw repeats the pinned header's pointer drawing: a solid strip first,
                    // then the DARKEN gradient over the full rounded rectangle.
                    c.drawRoundRect(rect, pointerCornerRadius.toFloat(), pointerCornerRadius.toFloat(), paint)
                    paint.xfermode = null
                }

                // The text bounds are measured again for each header, because textBounds is shared
                // by every header drawn in this pass.
                textPaint?.getTextBounds(sticky, 0, sticky.length, textBounds)
                textPaint?.let {
                    textBounds?.let { bounds ->
                        c.drawText(
                            sticky,
                            (left + pointerMarginLeft + pointerWidth).toFloat() + textOffset,
                            headerY - stickyHeaderHeight / 2 + bounds.height() / 2.0f, it
                        )
                    }
                }
            }
        }
    }

    /**
     * get the sticky header name
     * @param position int
     * @return String
     */
    abstract fun getStickyHeaderName(position: Int): String?


}
