package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The download button of the action bars and home tabs: an image button that shows the number of
 * running downloads as a red badge in its top-right corner (none while the count is 0).
 * It is an ImageButton so that both action bars that inflate R.layout.view_action_bar
 * (this package's SyvimexActionBar and com.pellanix.basecommonlib.widget.SyvimexActionBar, which
 * reads the same id as an ImageButton) can share the one layout.
 */
class CustomLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    var downloadCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (downloadCount <= 0) return
        val radius = width / 5f
        val cx = width - radius
        val cy = radius
        canvas.drawCircle(cx, cy, radius, badgePaint)
        textPaint.textSize = radius * 1.2f
        val text = if (downloadCount > 99) "99+" else downloadCount.toString()
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
