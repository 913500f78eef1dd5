/*
 * ViewPager whose swiping is switched off through canScrollHorizontal, which gates both consuming
 * and intercepting touches, while canScrollHorizontally always reports false whatever the flag
 * says.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoHorizontalViewPager : ViewPager {
    /**
     * 始终声明不能水平滚动
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    /**
     * When false, touches are neither intercepted nor consumed, so they pass on to children and
     * parents; defaults to true.
     */
    var canScrollHorizontal: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if(canScrollHorizontal){
            super.onTouchEvent(ev)
        }else{
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if(canScrollHorizontal){
            super.onInterceptTouchEvent(ev)
        }else{
            false
        }
    }
}
