/*
 * Draws a frame layout and its children in grayscale when a stored preference switch is on. The
 * constructors read the switch once through applyGrayMode and build a zero-saturation paint. draw
 * and dispatchDraw then render into an offscreen layer that is composited back through that paint.
 * When the switch is off, both overrides pass straight to the superclass.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import app.util.PreferenceHelper

class GrayFrameLayout : FrameLayout {
    /**
     * Set only at construction, so a later change of the preference does not affect an existing
     * instance.
     */
    var grayEnabled: Boolean = false
    /**
     * Carries the grayscale filter only when the switch was on at construction.
     */
    val grayPaint = Paint()

    constructor(context: Context) : super(context) {
        applyGrayMode()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyGrayMode()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyGrayMode()
    }

    private fun applyGrayMode() {
        grayEnabled = PreferenceHelper.getBoolean2("app_black_white_switch")
        if (grayEnabled) {
            val colorMatrix = ColorMatrix()
            // Saturation 0 maps every color to its luminance, so the filter removes all hue while
            // keeping brightness.
            colorMatrix.setSaturation(0f)
            grayPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (grayEnabled) {
            //将该view的画布保存为bitmap到离屏缓冲区  只有为21以上的版本才支持grayPaint参数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas?.saveLayer(null, grayPaint)
            } else {
                canvas?.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
            }
            super.dispatchDraw(canvas)
            //将离屏缓冲区中的内容用灰度画笔合成回画布
            canvas?.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas?) {
        if (grayEnabled) {
            //将该view的画布保存为bitmap到离屏缓冲区  只有为21以上的版本才支持grayPaint参数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas?.saveLayer(null, grayPaint)
            } else {
                canvas?.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
            }
            super.draw(canvas)
            //将离屏缓冲区中的内容用灰度画笔合成回画布
            canvas?.restore()
        } else {
            super.draw(canvas)
        }
    }
}
