package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch drawn as a track with a knob. Its owner sets the state (turnOn/turnOff); a tap
 * goes to the owner's click listener, which decides whether the state changes.
 */
class ToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var checked: Boolean = false
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var onToggleChanged: ((Boolean) -> Unit)? = null

    fun setOnToggleChanged(listener: (Boolean) -> Unit) {
        onToggleChanged = listener
    }

    /** Flips the state and tells the listener set with setOnToggleChanged. */
    fun toggle() {
        setChecked(!checked)
        onToggleChanged?.invoke(checked)
    }

    fun turnOn() = setChecked(true)

    fun turnOff() = setChecked(false)

    fun setToggleOn() = turnOn()

    fun setToggleOff() = turnOff()

    private fun setChecked(on: Boolean) {
        checked = on
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (checked) Color.rgb(0x2E, 0xB8, 0x5C) else Color.rgb(0xBD, 0xBD, 0xBD)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val cx = if (checked) width - h / 2 else h / 2
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint)
    }
}
