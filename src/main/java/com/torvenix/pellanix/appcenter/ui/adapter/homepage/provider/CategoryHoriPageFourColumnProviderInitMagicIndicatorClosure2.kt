/*
 * Forwards a ViewPager's scroll and selection callbacks to a MagicIndicator so the indicator
 * follows paging; a null indicator makes each callback do nothing, and scroll-state changes are
 * ignored.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

class CategoryHoriPageFourColumnProviderInitMagicIndicatorClosure2(
    private val indicator: MagicIndicator?
) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position,positionOffset,positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator?.onPageSelected(position)
    }
}
