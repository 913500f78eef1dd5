package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A list row over its menu: the last child is the row, the first its menu, laid out behind it at the
 * end. A swipe to the left moves the row aside to show the menu (opened past half the menu's width),
 * a swipe to the right or [closeMenu] covers it again.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var downX = 0f
    private var startShift = 0f
    private val row get() = getChildAt(childCount - 1)
    private val menuWidth get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            startShift = row.translationX
        }
        return ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startShift = row.translationX
            }
            MotionEvent.ACTION_MOVE -> row.translationX = (startShift + ev.x - downX).coerceIn(-menuWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (row.translationX < -menuWidth / 2) row.animate().translationX(-menuWidth) else closeMenu()
        }
        return true
    }

    /** Covers the menu again. */
    fun closeMenu() {
        row.animate().translationX(0f)
    }
}
